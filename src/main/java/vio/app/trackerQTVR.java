/*
 * Shows a user-picked QuickTime movie in a full-screen view steered by a head tracker, from a
 * small frame with File and Help menus. Opening a movie runs on a worker thread: killAll tears
 * down any previous view, window and tracker, a QuickTime file is picked, initTracker loops until
 * a TrackerManager initializes, and showPano hands the file and tracker to a new canvas inside a
 * full-screen window. These steps share the fields tracker, qCanvas, fsw and qtf, and killAll sets
 * them back to null. The port found by the first scan is kept in trackerPortName, so later opens
 * go straight to it.
 */
package vio.app;

import java.awt.Cursor;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import modin.util.aboutDialog;
import modin.util.fullScreenWindow;
import modin.util.quickHelp;

import quicktime.QTException;
import quicktime.QTSession;
import quicktime.io.QTFile;

import vio.tracker.TrackerInfo;
import vio.tracker.TrackerManager;
import vio.util.qtvrCanvas;
import vio.util.trackerInfoDialog;

public class trackerQTVR extends Frame {
  private MenuBar menuBar;
  private Menu fileMenu;
  private MenuItem fileMenuQuit;
  private MenuItem fileMenuOpen;
  private Menu helpMenu;
  private MenuItem helpMenuAbout;
  private MenuItem helpMenuHelp;
  private MenuItem helpMenuInfo;
  private aboutDialog abtDlg;
  private trackerInfoDialog infDlg;
  private quickHelp qhlp;
  private Label messageLabel;
  private FileDialog fileDialog;
  
  private fullScreenWindow fsw;
  private TrackerManager tracker;
  private TrackerInfo myTrackerInfo;
  private qtvrCanvas qCanvas;
  private String trackerPortName;
  
  private QTFile qtf;
  
  /**
   * Only builds the menus, listeners, label and dialogs and packs the frame; main makes it
   * visible.
   */
  public trackerQTVR() {
    
    setTitle(" trackerQTVR ");
    menuBar = new MenuBar();
    setMenuBar(menuBar);
    fileMenu = new Menu();
    fileMenu.setLabel("File");
    menuBar.add(fileMenu);
    fileMenuOpen = new MenuItem();
    fileMenuOpen.setLabel("open qtvr");
    fileMenu.add(fileMenuOpen);
    fileMenuQuit = new MenuItem();
    fileMenuQuit.setLabel("quit");
    fileMenu.add(fileMenuQuit);
    helpMenu = new Menu();
    helpMenu.setLabel("Help");
    menuBar.add(helpMenu);
    helpMenuHelp = new MenuItem();
    helpMenuHelp.setLabel("quick help");
    helpMenu.add(helpMenuHelp);
    helpMenuInfo =  new MenuItem();
    helpMenuInfo.setLabel("tracker info");
    helpMenu.add(helpMenuInfo);
    helpMenu.addSeparator();
    helpMenuAbout = new MenuItem();
    helpMenuAbout.setLabel("about");
    helpMenu.add(helpMenuAbout);

    //listeners
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        System.exit(0);
      }
    });
    fileMenuOpen.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // initTracker retries until a tracker answers, so it runs off the event thread.
        new Thread() {
          public void run() {
            fileMenuOpenActionPerformed(e);
          }
        }.start();
      }
    });
    fileMenuQuit.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        System.exit(0);
      }
    });
    // qhlp and abtDlg are assigned further down in this constructor; the listeners read those
    // fields only when an item fires, after construction has finished.
    helpMenuHelp.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        qhlp.show();
      }
    });
    helpMenuInfo.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Like opening a movie, this may block in initTracker when no tracker has been opened yet.
        new Thread() {
          public void run() {
            showTrackerInfo();
          }
        }.start();
      }
    });
    helpMenuAbout.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        abtDlg.show();
      }
    });
    //key listener to close the panorama
    addKeyListener(new KeyAdapter() {
      // Any key pressed while the frame has focus ends the current panorama, not one particular
      // key.
      public void keyPressed(KeyEvent e) {
        killAll();
      }
    });

    messageLabel = new Label("                                            ");
    messageLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
    messageLabel.setBounds(10, 45, 230, 20);
    add(messageLabel);
    
    abtDlg = new aboutDialog(this, "about...", true);
    // version is declared at the end of the class, but its initializer runs before this
    // constructor body, so the headline already carries TrackerManager's version string.
    abtDlg.setHeadline("trackerQTVR "+version);

    qhlp = new quickHelp(this);
    qhlp.setHeadline("trackerQTVR");
    qhlp.appendLine("This little application allows you to watch QTVR movies controlled by the i-glasses' head tracker.\n\n");
    qhlp.appendLine("To watch a panorama simply open the movie via the file menu. A fullscreen image will pop up immediately. ");
    qhlp.appendLine("A click on the screen closes the panorama, and the menubar is visible again.\n\n");
    qhlp.appendLine("If this program doesn't work, you probably have not a proper Java installation. You will need at least the following components:\n\n");
    qhlp.appendLine("- JDK 1.1 or later\n");
    qhlp.appendLine("- Java Communication API 2.0 or later\n");
    qhlp.appendLine("- Quicktime 3.0 and Quicktime4Java\n");
    qhlp.appendLine("You will find the latest version of the driver, this program and links to the packages mentioned above at the following webpage:\n");
    qhlp.appendLine("http://iglasses.example/\n\n");
    qhlp.appendLine("trackerQTVR was written by\nJohn Doe, jdoe@mail.example\n");
    qhlp.appendLine("and is available under the GPL, which can be read in the file license.html");

    pack();

  }
  
  /**
   * On a QTException the session is closed again and the label is cleared. When qtf is non-null,
   * the wait cursor shows while initTracker blocks, and showPano is called only after it returns,
   * so the canvas gets a tracker whose init succeeded.
   */
  private void fileMenuOpenActionPerformed(ActionEvent e) {
    killAll();
    try {
      messageLabel.setText("loading movie...");
      QTSession.open();
      qtf = QTFile.standardGetFilePreview(QTFile.kStandardQTFileTypes);
    }
    catch (QTException qte) {
      QTSession.close();
    }
    messageLabel.setText("");
    if (qtf!=null) {
      setCursor(new Cursor(Cursor.WAIT_CURSOR));
      initTracker();
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      showPano();
    }
  }
  
  /**
   * Each teardown step has its own try, so a null field or a failure in one step does not skip the
   * later ones, and a field is set to null only when its step succeeds. The view is stopped before
   * its window is hidden and the tracker it reads is closed. With nothing open, every step throws
   * and is caught, so the call has no effect.
   */
  final void killAll() {
    try {
      // Closing the view as a key does also closes the tracker it reads, which a heal may have
      // replaced.
      qCanvas.formKeyPressed(null);
    }
    catch (Exception e) {}
    try {
      qCanvas.stop();
      qCanvas = null;
      qtf = null;
    }
    catch (Exception e) {}
    try {
      fsw.Hide();
      fsw = null;
    }
    catch (Exception e) {}
    try {
      tracker.close();
      tracker = null;
    }
    catch (Exception e) {}
  }
  
  private void showTrackerInfo() {
    // The info is fetched once and cached, and later calls only show the dialog. The tracker
    // opened here stays open; a movie's open tracker holds the port, so its info is taken instead.
    if (myTrackerInfo==null) {
      setCursor(new Cursor(Cursor.WAIT_CURSOR));
      if (tracker==null) initTracker();
      myTrackerInfo = tracker.getTrackerInfo();
      infDlg = new trackerInfoDialog(this, myTrackerInfo);
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
    infDlg.show();
  }
  
  /**
   * Never gives up: each failed attempt builds a fresh TrackerManager and calls init again, and
   * after a retry fails the label asks the user to check the tracker. The first call scans the
   * ports. Once a port name is stored, later calls open only that port, so a tracker moved to
   * another port is not found again.
   */
  private void initTracker() {
    messageLabel.setText("initializing tracker...");
    if (trackerPortName==null) {
      boolean opened;
      tracker = new TrackerManager(false);
      opened = tracker.init();
      while (!opened) {
        tracker = new TrackerManager(false);
        opened = tracker.init();
        if (!opened) messageLabel.setText("please check the tracker ...");
      }
      trackerPortName = tracker.getTrackerPortName();
    }
    else {
      boolean opened;
      tracker = new TrackerManager(trackerPortName, false);
      opened = tracker.init();
      while (!opened) {
        tracker = new TrackerManager(trackerPortName, false);
        opened = tracker.init();
        if (!opened) messageLabel.setText("please check the tracker ...");
      }
    }
    messageLabel.setText("");
  }
  
  /**
   * Needs qtf and an initialized tracker; the canvas receives the window, the file and the tracker
   * and is started at once.
   */
  private void showPano() {
    fsw = new fullScreenWindow(this);
    qCanvas = new qtvrCanvas(qtf, fsw, tracker);
    qCanvas.start();
  }
  
  public static void main(String[] args) {
    trackerQTVR t = new trackerQTVR();
    t.show();
  }
  
  private String version = TrackerManager.getVersion();
  
}

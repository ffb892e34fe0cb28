/*
 * Runs a small AWT frame whose menus open a GIF or JPEG panorama, head-tracker info, a help text
 * and an about box. Opening a panorama runs on its own thread. It tears down any previous panorama
 * window, canvas and tracker, asks for a file, loads the image fully, opens a tracker, and then
 * shows a panoCanvas driven by that tracker in a 640 by 480 window. After the first successful
 * discovery, the tracker's port is remembered, so later openings connect to it directly. The info
 * dialog is built once and reused.
 */
package vio.app;

import java.awt.Cursor;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;

import modin.util.aboutDialog;
import modin.util.fullScreenWindow;
import modin.util.quickHelp;

import vio.tracker.TrackerInfo;
import vio.tracker.TrackerManager;
import vio.util.panoCanvas;
import vio.util.trackerInfoDialog;

/**
 * a simple panoramic image viewer
 */
 
public class trackerPano extends Frame 
{

	//  -----------------  M E N U  ------------------

	private MenuBar menuBar;
	private Menu fileMenu;
	private Menu helpMenu;
	private MenuItem fileMenuOpen;
	private MenuItem fileMenuQuit;
	private MenuItem helpMenuHelp;
	private MenuItem helpMenuInfo;
	private MenuItem helpMenuAbout;

	//  -----------------  D I A L O G S  ------------------

	private aboutDialog abtDlg;
	private trackerInfoDialog infDlg;
	private quickHelp qhlp;
		
	//  -------------------  L A B E L S  -------------------

	private Label messageLabel;

	//  -------------------  D A T A  -------------------

	private FileDialog fd;
	private fullScreenWindow fsw;
	private TrackerManager tracker;
	/**
	 * Cached on the first request, so later info requests reuse the same dialog without touching
	 * the tracker.
	 */
	private TrackerInfo myTrackerInfo;
	private panoCanvas pCanvas;
	/**
	 * Null until the first successful discovery; after that, initTracker opens this port directly.
	 */
	private String trackerPortName;
	
	



	/**
	 * trackerPano constructor
	 */
	public trackerPano() 
	{
		setTitle(" trackerPano ");

		menuBar = new MenuBar();
		setMenuBar(menuBar);

		fileMenu = new Menu();
		fileMenu.setLabel("File");
		menuBar.add(fileMenu);
		fileMenuOpen = new MenuItem();
		fileMenuOpen.setLabel("open panorama");
		fileMenu.add(fileMenuOpen);
		fileMenu.addSeparator();
		fileMenuQuit = new MenuItem();
		fileMenuQuit.setLabel("quit");
		fileMenu.add(fileMenuQuit);

		helpMenu = new Menu();
		helpMenu.setLabel("Help");
		menuBar.add(helpMenu);
		helpMenuHelp = new MenuItem();
		helpMenuHelp.setLabel("quick help");
		helpMenu.add(helpMenuHelp);
		helpMenuInfo = new MenuItem();
		helpMenuInfo.setLabel("tracker info");
		helpMenu.add(helpMenuInfo);
		helpMenu.addSeparator();
		helpMenuAbout = new MenuItem();
		helpMenuAbout.setLabel("about");
		helpMenu.add(helpMenuAbout);

		addWindowListener(new WindowAdapter() 
		{
			public void windowClosing(WindowEvent e) 
			{
				System.exit(0);
			}
		});

		fileMenuOpen.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				// initTracker retries until a tracker answers, so it runs off the event thread.
				new Thread()
				{
					public void run()
					{
						fileMenuOpenActionPerformed(e);
					}
				}.start();
			}
		});
		
		fileMenuQuit.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				System.exit(0);
			}
		});

		helpMenuHelp.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				qhlp.show();
			}
		});
		
		helpMenuInfo.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				// Runs off the event thread because building the info may call initTracker, which
				// retries until a tracker answers.
				new Thread()
				{
					public void run()
					{
						showTrackerInfo();
					}
				}.start();
			}
		});

		helpMenuAbout.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				abtDlg.show();
			}
		});

		messageLabel = new Label("                                            ");
		messageLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		messageLabel.setBounds(10, 45, 230, 20);
		add(messageLabel);


		abtDlg = new aboutDialog(this, "about...", true);
		// version is an instance field initialized before this constructor body runs, so it
		// already holds TrackerManager's version here.
		abtDlg.setHeadline("trackerPano " + version);

		qhlp = new quickHelp(this);
		qhlp.setHeadline("trackerPano");
		qhlp.appendLine("This little application allows you to watch panorama images controlled by the i-glasses' head tracker.\n\n");
		qhlp.appendLine("To watch a panorama simply open the image via the file menu. A fullscreen image will pop up immediately. ");
		qhlp.appendLine("A click on the screen closes the panorama, and the menubar is visible again.\n\n");
		qhlp.appendLine("Image formats that are currently supported are GIF and JPG files. Make sure that your images ");
		qhlp.appendLine("have the right extensions, others will be ignored.\n\n");
		qhlp.appendLine("If this program doesn't work, you probably have not a proper Java installation. ");
		qhlp.appendLine("You will need at least the following components:\n\n");
		qhlp.appendLine("- JDK 1.1 or later\n");
		qhlp.appendLine("- Java Communication API 2.0 or later\n");
		qhlp.appendLine("You will find the latest version of the driver, this program and links to the packages mentioned ");
		qhlp.appendLine("above at the following webpage:\n");
		qhlp.appendLine("http://driver.example/\n\n");
		qhlp.appendLine("trackerPano was written by\nExample Author, author@mail.example\n");
		qhlp.appendLine("and is available under the GNU Public License, which can be read in the file license.html");

		pack();

	}


	//  -----------------  M E T H O D S  ------------------

	/**
	 * file menu open
	 */
	private void fileMenuOpenActionPerformed(ActionEvent evt) 
	{
		// Runs before the file dialog, so the previous panorama is closed even if the user then
		// cancels.
		killAll();
		fd = new FileDialog(this, "open panorama", FileDialog.LOAD);
		// lastPath is null until a panorama has opened, which leaves the dialog on its default
		// directory.
		if (lastPath!=null) fd.setDirectory(lastPath);
		// show blocks this worker thread until the user picks a file or cancels. On cancel,
		// getFile returns null, which concatenates as the text null.
		fd.show();
		
		String path = fd.getDirectory();
		String image = path + fd.getFile();
		
		String ext = "";
		// The extension is the last dot-separated token after the first: "C:\my.pics\a.jpg" gives
		// "jpg", and a name without a dot gives none.
		StringTokenizer st = new StringTokenizer(image,".");
		try
		{
			// Discards the text before the first dot. The catch covers a string with no tokens at
			// all, such as one made only of dots.
			st.nextElement();
			while (st.hasMoreElements()) ext = (String)st.nextElement();
		}
		catch(Exception e) {}
		
		// Only these three extensions, in any letter case, open a panorama; any other name returns
		// without a message.
		if (ext.equalsIgnoreCase("gif") || ext.equalsIgnoreCase("jpg") || ext.equalsIgnoreCase("jpeg"))
		{
			this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			
			Image img = loadImage(image);
			// Runs only after the image has fully loaded, and may block indefinitely while it
			// retries.
			initTracker();
			
			this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			// Stored only after a supported file has been picked, so the next dialog starts in
			// this directory.
			lastPath = path;
			
			showPano(img);
		}
	}

	/**
	 * loads an image
	 */
	private Image loadImage(String file)
	{
		messageLabel.setText("loading image...");
		// waitForAll below blocks until the image has loaded or failed, so showPano gets decoded
		// pixels. An interruption is ignored, and the image is returned as it is.
		MediaTracker mediaTracker = new MediaTracker(this);
		Image image = Toolkit.getDefaultToolkit().getImage(file);
		mediaTracker.addImage(image,0);
		try
		{
			mediaTracker.waitForAll();
		} 
		catch (InterruptedException e)
		{}
		messageLabel.setText("");
		
		return image;
	}


	/**
	 * kills all inner data
	 */
	private void killAll()
	{
		// Each step has its own catch, so a null field, as before the first panorama, skips only
		// that step.
		try
		{
			// The canvas closes the tracker it reads, which a heal may have replaced.
			pCanvas.killAll();
		}
		catch (Exception e) {}
		try
		{
			fsw.remove(pCanvas);
			pCanvas = null;
			fsw.Hide();
			fsw = null;
		}
		catch (Exception e) {}
		try
		{
			// Leaving the field null makes a later first info request open its own tracker.
			tracker.close();
			tracker = null;
		}
		catch (Exception e) {}
	}

	/**
	 * show tracker info dialog
	 */
	private void showTrackerInfo()
	{
		if (myTrackerInfo == null)
		{
			this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			// A panorama's open tracker holds the port, so its info is taken instead.
			if (tracker == null) initTracker();
			// Takes the info from whichever tracker is current; it stays cached even after killAll
			// closes that tracker.
			myTrackerInfo = tracker.getTrackerInfo();
			infDlg = new trackerInfoDialog(this, myTrackerInfo);
			this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
		infDlg.show();
	}

	/**
	 * initializes the tracker
	 */
	private void initTracker()
	{
		messageLabel.setText("initializing tracker...");
		if (trackerPortName == null)
		{
			// With no saved port, the manager is built without one; after a successful init, its
			// port name is read back and saved below.
			tracker = new TrackerManager(false);
			boolean result = tracker.init();
			// Retries without limit on the caller's thread; the message shows only after a retry
			// fails.
			while (result==false)
			{
				tracker = new TrackerManager(false);
				result = tracker.init();
				if (result==false)
				{
					messageLabel.setText("please check the tracker ...");
				}
			}
			trackerPortName = tracker.getTrackerPortName();
		}
		else
		{
			// Same retry loop as above, but each attempt is bound to the saved port name.
			tracker = new TrackerManager(trackerPortName,false);
			boolean result = tracker.init();
			while (result==false)
			{
				tracker = new TrackerManager(trackerPortName,false);
				result = tracker.init();
				if (result==false)
				{
					messageLabel.setText("please check the tracker ...");
				}
			}
		}
		messageLabel.setText("");
	}

	/**
	 * shows the panorama
	 */
	private void showPano(Image img)
	{
		fsw = new fullScreenWindow(this);
		// The canvas gets the window it draws into and the tracker it reads; killAll relies on
		// both pCanvas and fsw being set here.
		pCanvas = new panoCanvas(img, fsw, tracker);
		
		fsw.Show(640,480);
		pCanvas.start();
	}



	/**
	 * main method
 	 */
	public static void main(String[] args) 
	{
  
    	trackerPano t = new trackerPano();
		t.show();
	}

	//  -----------------  G L O B A L   V A R S  ------------------

	private String version = TrackerManager.getVersion();
	private String lastPath;
}

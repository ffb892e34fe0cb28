package vio.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import modin.util.aboutDialog;
import modin.util.quickHelp;

import vio.tracker.StandIn;
import vio.tracker.TrackerManager;
import vio.util.trackerInfoDialog;

public class trackerPanoTest {

  private StandIn standIn;
  private trackerPano pano;

  @After
  public void stop() throws Exception {
    Field tracker = trackerPano.class.getDeclaredField("tracker");
    tracker.setAccessible(true);
    if (tracker.get(pano) != null) ((TrackerManager) tracker.get(pano)).close();
    pano.dispose();
    standIn.stop();
  }

  /** chooses a menu item; a modal dialog blocks the thread that chose it */
  static void choose(MenuItem item) {
    new Thread(() -> item.dispatchEvent(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getLabel()))).start();
  }

  static Dialog showing(Class<? extends Dialog> type) throws Exception {
    while (true) {
      for (Window window : Window.getWindows()) {
        if (type.isInstance(window) && window.isShowing()) return (Dialog) window;
      }
      Thread.sleep(100);
    }
  }

  static List<String> labels(Container dialog) {
    List<String> texts = new ArrayList<String>();
    for (Component c : dialog.getComponents()) {
      if (c instanceof Label) texts.add(((Label) c).getText());
    }
    return texts;
  }

  @Test(timeout = 60000)
  public void helpMenuShowsTrackerInfoAboutAndQuickHelp() throws Exception {
    standIn = new StandIn("0 0 0");
    pano = new trackerPano();
    pano.setVisible(true);
    Menu help = pano.getMenuBar().getMenu(1);

    choose(help.getItem(1));
    Dialog info = showing(trackerInfoDialog.class);
    assertTrue(labels(info).contains("10042"));
    assertTrue(labels(info).contains("1.1"));
    assertTrue(labels(info).contains("2.3"));
    info.dispose();

    choose(help.getItem(3));
    Dialog about = showing(aboutDialog.class);
    assertTrue(labels(about).contains("trackerPano " + TrackerManager.getVersion()));
    about.dispose();

    choose(help.getItem(0));
    assertTrue(labels(showing(quickHelp.class)).contains("trackerPano QuickHelp"));
  }

  /** calls one of the program's own steps */
  static Object call(Object program, String name, Object... args) throws Exception {
    for (Method m : program.getClass().getDeclaredMethods()) {
      if (m.getName().equals(name)) {
        m.setAccessible(true);
        return m.invoke(program, args);
      }
    }
    throw new NoSuchMethodException(name);
  }

  /**
   * chooses tracker info on the event thread with the tracker unplugged: the program asks for it
   * while its event thread stays free, and shows the info once the tracker is plugged in
   */
  static StandIn infoWaitsForTheTracker(Frame program) throws Exception {
    program.setVisible(true);
    MenuItem info = program.getMenuBar().getMenu(1).getItem(1);
    EventQueue.invokeLater(() -> info.dispatchEvent(new ActionEvent(info, ActionEvent.ACTION_PERFORMED, "tracker info")));
    Label message = (Label) program.getComponent(0);
    while (!message.getText().equals("please check the tracker ...")) Thread.sleep(100);
    EventQueue.invokeAndWait(() -> {});
    StandIn plugged = new StandIn("0 0 0");
    assertTrue(labels(showing(trackerInfoDialog.class)).contains("10042"));
    return plugged;
  }

  @Test(timeout = 60000)
  public void trackerInfoWaitsForTheTrackerOffTheEventThread() throws Exception {
    pano = new trackerPano();
    standIn = infoWaitsForTheTracker(pano);
  }

  @Test(timeout = 60000)
  public void infoWhileAPanoramaRunsAndTheNextOneHidesIt() throws Exception {
    standIn = new StandIn("0 0 0");
    pano = new trackerPano();
    pano.setVisible(true);
    call(pano, "initTracker");
    call(pano, "showPano", new BufferedImage(720, 480, BufferedImage.TYPE_INT_RGB));
    Field fsw = trackerPano.class.getDeclaredField("fsw");
    fsw.setAccessible(true);
    Window panorama = (Window) fsw.get(pano);
    assertTrue(panorama.isVisible());

    // the info comes from the panorama's tracker, which holds the port
    choose(pano.getMenuBar().getMenu(1).getItem(1));
    assertTrue(labels(showing(trackerInfoDialog.class)).contains("10042"));

    // a heal gives the panorama a tracker of its own; opening the next one shuts this one down
    // and gets the port back
    standIn = replug(standIn);
    call(pano, "killAll");
    assertFalse(panorama.isVisible());
    call(pano, "initTracker");
  }

  /** unplugs the tracker while a view reads it and plugs it in again, once the view has noticed */
  static StandIn replug(StandIn unplugged) throws Exception {
    unplugged.stop();
    Thread.sleep(1000);
    StandIn plugged = new StandIn("0 0 0");
    Thread.sleep(2000);
    return plugged;
  }
}

package vio.app;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.lang.reflect.Field;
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
    ((TrackerManager) tracker.get(pano)).close();
    pano.dispose();
    standIn.stop();
  }

  /** chooses a menu item; a modal dialog blocks the thread that chose it */
  private static void choose(MenuItem item) {
    new Thread(() -> item.dispatchEvent(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getLabel()))).start();
  }

  private static Dialog showing(Class<? extends Dialog> type) throws Exception {
    while (true) {
      for (Window window : Window.getWindows()) {
        if (type.isInstance(window) && window.isShowing()) return (Dialog) window;
      }
      Thread.sleep(100);
    }
  }

  private static List<String> labels(Container dialog) {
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
}

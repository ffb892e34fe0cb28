/*
 * Drives trackerQTVR with the static helpers of trackerPanoTest: menu choices on their own
 * threads, polling for shown dialogs, reflective calls to private steps, and replugging the
 * StandIn. After each test, stop() ends all views, disposes the frame and unplugs the tracker.
 */
package vio.app;

import static vio.app.trackerPanoTest.call;
import static vio.app.trackerPanoTest.choose;
import static vio.app.trackerPanoTest.infoWaitsForTheTracker;
import static vio.app.trackerPanoTest.labels;
import static vio.app.trackerPanoTest.replug;
import static vio.app.trackerPanoTest.showing;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;

import quicktime.io.QTFile;

import vio.tracker.StandIn;
import vio.util.trackerInfoDialog;

public class trackerQTVRTest {

  private StandIn standIn;
  private trackerQTVR qtvr;

  @After
  public void stop() throws Exception {
    // stop() needs a StandIn from every test, since it calls standIn.stop() without a null check.
    qtvr.killAll();
    qtvr.dispose();
    standIn.stop();
  }

  @Test(timeout = 60000)
  public void trackerInfoWaitsForTheTrackerOffTheEventThread() throws Exception {
    qtvr = new trackerQTVR();
    // The helper starts with nothing on the port and returns the StandIn it plugs in later, so
    // stop() can unplug it.
    standIn = infoWaitsForTheTracker(qtvr);
  }

  @Test(timeout = 60000)
  public void trackerInfoWhileAMovieRunsComesFromItsTracker() throws Exception {
    standIn = new StandIn("0 0 0");
    qtvr = new trackerQTVR();
    qtvr.setVisible(true);
    File file = File.createTempFile("room", ".mov");
    file.deleteOnExit();
    Field qtf = trackerQTVR.class.getDeclaredField("qtf");
    qtf.setAccessible(true);
    // The private qtf field is set by reflection to an empty temporary .mov file before the
    // private steps run.
    qtf.set(qtvr, new QTFile(file.getPath()));
    call(qtvr, "initTracker");
    call(qtvr, "showPano");
    choose(qtvr.getMenuBar().getMenu(1).getItem(1));
    // 10042 is the serial number in the version reply of HeadTrackerStandIn, so a dialog holding
    // it was filled from the tracker.
    assertTrue(labels(showing(trackerInfoDialog.class)).contains("10042"));

    // after a heal, opening the next movie gets the port back
    standIn = replug(standIn);
    // The replugged StandIn is on the same port, and initTracker has to open it again after
    // killAll.
    qtvr.killAll();
    call(qtvr, "initTracker");
  }
}

/*
 * Exercises TrackerManager against a StandIn on the port: reading angles and version info, losing
 * the device while the reader runs, and a device path that disappears before init. The @After
 * method unplugs any StandIn still running.
 */
package vio.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.After;
import org.junit.Test;

public class TrackerManagerTest {

  private StandIn standIn;

  @After
  public void unplug() throws Exception {
    if (standIn != null) standIn.stop();
  }

  @Test(timeout = 30000)
  public void readsTheTrackersAnglesAndInfo() throws Exception {
    standIn = new StandIn("90 10 0");
    TrackerManager tracker = new TrackerManager(StandIn.PORT, false);
    assertTrue(tracker.init());
    // Gives the reader time to take in batches before the first getTrackerData.
    Thread.sleep(500);
    TrackerData data = tracker.getTrackerData();
    assertEquals(90.0f, data.yawAngle, 0.01f);
    assertEquals(10.0f, data.pitchAngle, 0.01f);
    assertEquals(0.0f, data.rollAngle, 0.01f);
    TrackerInfo info = tracker.getTrackerInfo();
    assertEquals("Stand-in", info.manufacturer.trim());
    assertEquals(10042, info.serialNumber);
    assertEquals(1.1f, info.hardwareVersion, 0.0f);
    assertEquals(2.3f, info.firmwareVersion, 0.0f);
    tracker.close();
    // getStatus stays true after an orderly close; it turns false only when the device goes
    // silent.
    assertTrue(tracker.getStatus());
  }

  @Test(timeout = 30000)
  public void silentTrackerStopsTheReaderAndComesBackOnTheSamePort() throws Exception {
    standIn = new StandIn("90 10 0");
    TrackerManager tracker = new TrackerManager(StandIn.PORT, false);
    assertTrue(tracker.init());
    // Unplugging while the reader runs makes getTrackerData throw and getStatus report false.
    standIn.stop();
    Thread.sleep(500);
    assertThrows(TrackerManagerException.class, tracker::getTrackerData);
    assertFalse(tracker.getStatus());
    tracker.close();
    // the port is gone: no identifier, no init
    assertFalse(new TrackerManager(StandIn.PORT, false).init());

    // A new StandIn on the same port name, with a new manager, reads the new pose (-45).
    standIn = new StandIn("-45 0 0");
    tracker = new TrackerManager(StandIn.PORT, false);
    assertTrue(tracker.init());
    Thread.sleep(500);
    assertEquals(-45.0f, tracker.getTrackerData().yawAngle, 0.01f);
    tracker.close();
  }

  @Test(timeout = 30000)
  public void portGoneBeforeInitIsNotOpened() throws Exception {
    // The temporary file exists while the manager is built, and is deleted before init, which must
    // then report failure.
    File device = File.createTempFile("tracker", null);
    TrackerManager tracker = new TrackerManager(device.getPath(), false);
    assertTrue(device.delete());
    assertFalse(tracker.init());
  }
}

/*
 * Checks that j3dTrackerInputDevice turns the tracker's yaw and pitch into its sensor's transform,
 * polling once by hand and comparing against a transform built from the StandIn's pose.
 */
package vio.util;

import static org.junit.Assert.assertTrue;

import javax.media.j3d.Transform3D;
import javax.vecmath.Vector3f;

import org.junit.After;
import org.junit.Test;

import vio.tracker.StandIn;
import vio.tracker.TrackerManager;

public class j3dTrackerInputDeviceTest {

  private StandIn standIn;

  @After
  public void unplug() throws Exception {
    standIn.stop();
  }

  @Test(timeout = 30000)
  public void sensorReadTurnsWithYawAndPitch() throws Exception {
    standIn = new StandIn("30 20 0");
    TrackerManager tracker = new TrackerManager(StandIn.PORT, false);
    assertTrue(tracker.init());
    j3dTrackerInputDevice device = new j3dTrackerInputDevice(tracker);
    // Lets the tracker's reader take in batches before the poll.
    Thread.sleep(500);

    // as Java 3D's input scheduler does for a DEMAND_DRIVEN device in a live view
    device.pollAndProcessInput();
    Transform3D read = new Transform3D();
    device.getSensor(0).getRead(read);

    // The expected transform is a translation of (0, 0, 1), then a rotation about X by the pitch
    // (20), then about Y by the yaw (30), multiplied in that order and compared to within 0.001.
    Transform3D expected = new Transform3D();
    expected.set(new Vector3f(0.0f, 0.0f, 1.0f));
    Transform3D turn = new Transform3D();
    turn.rotX(Math.toRadians(20));
    expected.mul(turn);
    turn.rotY(Math.toRadians(30));
    expected.mul(turn);
    assertTrue(read.toString(), expected.epsilonEquals(read, 0.001));
    device.close();
  }
}

/*
 * Feeds head-tracker orientation into Java 3D as a demand-driven InputDevice with one sensor. Each
 * pollAndProcessInput call reads yaw and pitch from the TrackerManager, converts degrees to
 * radians, and posts a transform made of the fixed position (0,0,1) times a pitch rotation times a
 * yaw rotation. Roll is never read. If reading fails, the tracker is closed and reopened on the
 * same port name until init succeeds.
 */
package vio.util;

import javax.media.j3d.InputDevice;
import javax.media.j3d.Sensor;
import javax.media.j3d.SensorRead;
import javax.media.j3d.Transform3D;
import javax.vecmath.Vector3f;

import vio.tracker.TrackerData;
import vio.tracker.TrackerManager;
import vio.tracker.TrackerManagerException;

public class j3dTrackerInputDevice implements InputDevice {
	private TrackerManager tracker;
	private TrackerData myTrackerData = new TrackerData();
	private TrackerData lastTrackerData = new TrackerData();
	private TrackerData zeroTrackerData = new TrackerData();
	private String trackerPortName="";
	
	private float
		yaw = 0.0f,
		pitch = 0.0f,
		roll = 0.0f,
		pi = (float)Math.PI;
		
	private Sensor[] sensors = new Sensor[1];
	private SensorRead sensorRead = new SensorRead();
	private int processingMode;
	
	private Vector3f position = new Vector3f();
	private Transform3D
		newTransform = new Transform3D(),
		rotTransX = new Transform3D(),
		rotTransY = new Transform3D(),
		rotTransZ = new Transform3D();

	// converts degrees to radians with inverted sign
	private float multiplicator = -(pi/180f);
	
	
	private Thread myThread = null;
	
	public j3dTrackerInputDevice(TrackerManager tracker){
		position.set(0.0f,0.0f,1.0f);
		
		this.tracker = tracker;
		trackerPortName = tracker.getTrackerPortName();
		processingMode = InputDevice.DEMAND_DRIVEN;
		sensors[0] = new Sensor(this); 
	}
	public boolean initialize() {
		return true;
	}

	public void close() {
		tracker.close();
		tracker = null;
	}

	public void pollAndProcessInput() {
		sensorRead.setTime(System.currentTimeMillis());
		
		try {
			myTrackerData = tracker.getTrackerData();
			// Example: yaw 90 degrees becomes -1.5708 rad here, and rotY(-yaw) below turns it back
			// into +1.5708, so the two sign flips cancel.
			yaw = myTrackerData.yawAngle*multiplicator;
			pitch = myTrackerData.pitchAngle*multiplicator;
		} catch (TrackerManagerException e) {
			tracker.close();
				tracker = null;
				boolean connected=false;
				// Blocks the polling thread, with no pause, until a tracker answers; yaw and pitch
				// keep their previous values for this frame.
				while (!connected){
					tracker = new TrackerManager(trackerPortName, false);
					connected = tracker.init();
					if (!connected)System.out.println("please check the tracker ...");
				}		
		}
		rotTransX.rotX(-pitch);
		rotTransY.rotY(-yaw);
		// set(Vector3f) gives a pure translation and each mul post-multiplies, so points are
		// turned by yaw first, then by pitch, then moved.
		newTransform.set(position);
		newTransform.mul(rotTransX);
		newTransform.mul(rotTransY);
		sensorRead.set(newTransform);
		sensors[0].setNextSensorRead(sensorRead);
	}
	public void processStreamInput() {
		
	}
	public int getSensorCount(){
		return sensors.length;
	}

	/**
	 * Only index 0 exists; any other index throws ArrayIndexOutOfBoundsException.
	 */
	public Sensor getSensor(int sensorIndex) {
		return sensors[sensorIndex];
	}
	
	
	public int getProcessingMode() {
		return processingMode;
	}
	
	public void setProcessingMode(int mode) {
			switch(mode) {
				case InputDevice.DEMAND_DRIVEN:
				case InputDevice.NON_BLOCKING:
				case InputDevice.BLOCKING:
					processingMode = mode;
					break;
				default:
					throw new IllegalArgumentException(
						"Processing mode must be one of DEMAND_DRIVEN, NON_BLOCKING, or BLOCKING");
				}
	}
	
	public void setNominalPositionAndOrientation() {
		sensorRead.setTime(System.currentTimeMillis());
		rotTransX.rotX(0);
		rotTransY.rotY(0);
		rotTransZ.rotZ(0);
		// Multiplying by zero-angle rotations leaves newTransform unchanged, so this posts the
		// last transform again with a fresh timestamp.
		newTransform.mul(rotTransX);
		newTransform.mul(rotTransY);
		newTransform.mul(rotTransZ);
		sensorRead.set(newTransform);
		sensors[0].setNextSensorRead(sensorRead);
	}
	


}

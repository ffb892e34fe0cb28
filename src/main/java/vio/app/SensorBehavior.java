package vio.app;

import java.util.Enumeration;

import javax.media.j3d.Behavior;
import javax.media.j3d.Sensor;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.WakeupOnElapsedFrames;

/**
 * the behavior class for positioning a viewer from a sensor
 */

public class SensorBehavior extends Behavior 
{
	/**
	 * A count of zero elapsed frames wakes the behavior on every frame.
	 */
	private WakeupOnElapsedFrames conditions =
    new WakeupOnElapsedFrames(0);

  	private TransformGroup transformGroup;
  	private Sensor sensor;
  	/**
  	 * Reused for every read, so no transform is allocated per frame.
  	 */
  	private Transform3D transform = new Transform3D();

	/**
	  * creates a new sensor behavior class
	  */
  	public SensorBehavior(TransformGroup transformGroup,
                        Sensor sensor) 
  	{
		this.transformGroup = transformGroup;
	    this.sensor = sensor;
	}
	
	/**
	  * initializes the sensor 
	  */
  	public void initialize() 
	{
    	wakeupOn(conditions);
  	}

	/**
	  * called when sensor fires a new position
	  */
	public void processStimulus(Enumeration criteria) 
	{
    	sensor.getRead(transform);
    	transformGroup.setTransform(transform);
    	// A wakeup condition fires once; re-arming it here keeps the behavior running each frame.
    	wakeupOn(conditions);
  	}
}

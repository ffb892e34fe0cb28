/*
 * Opens a tracker and then shows a stereo Java 3D view of a spinning color cube. Each frame, the
 * viewing platform is moved from the tracker's first sensor. The constructor does all the work in
 * order: it retries tracker setup until it succeeds, wraps the tracker as an input device, builds
 * the canvas and universe, and attaches a SensorBehavior that copies sensor reads onto the view
 * platform's transform.
 */
package vio.app;

import com.sun.j3d.utils.geometry.ColorCube;
import com.sun.j3d.utils.universe.SimpleUniverse;

import java.awt.Frame;

import javax.media.j3d.Alpha;
import javax.media.j3d.Behavior;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.RotationInterpolator;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Point3d;

import modin.util.fullScreenWindow;

import vio.tracker.TrackerManager;
import vio.util.j3dTrackerInputDevice;

/**
 * java3d test application
 */

public class trackerJ3D extends Frame 
{

	/**
	  * builds the scene graph
	  */
  	public BranchGroup createSceneGraph() 
  	{
    	BranchGroup objRoot = new BranchGroup();
	    TransformGroup objTrans = new TransformGroup();
	    // The interpolator writes this transform while the graph is live, which Java 3D allows
	    // only if this capability is set before the branch is added.
	    objTrans.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);

	    objRoot.addChild(objTrans);
	    objTrans.addChild(new ColorCube(0.2));

	    Transform3D yAxis = new Transform3D();
  	    // A loop count of -1 repeats forever. With a 4000 ms increasing ramp and the 0 to 2 pi
  	    // range below, the cube turns once every four seconds about the y axis of the identity
  	    // transform.
  	    Alpha rotationAlpha = new Alpha(-1, Alpha.INCREASING_ENABLE,
                                  0, 0,
                                  4000, 0, 0,
                                  0, 0, 0);
        
        Behavior rotator=new RotationInterpolator(rotationAlpha, objTrans, yAxis,
                                          0.0f, (float) Math.PI*2.0f);
        rotator.setSchedulingBounds(new BoundingSphere(new Point3d(0.0,0.0,0.0),100.0));
        objTrans.addChild(rotator);
        
		return objRoot;
  	}


	/**
	  * java3d test program, initialize and run
	  */
  	public trackerJ3D() 
  	{
  	    fullScreenWindow myWin = new fullScreenWindow(this);
  	  
  		TrackerManager tm = new TrackerManager(false);
  		boolean result = tm.init();
  		// Blocks until a tracker initializes; the message prints only when a retry fails, not
  		// after the first attempt.
  		while (result==false)
  		{
  			tm = new TrackerManager(false);
	  		result = tm.init();
  			if (result==false)
  			{
  				System.out.println("please check the tracker ...");
  			}
  		}

  		// Sensor des Trackers in eine J3D-Klasse konvertieren
	    j3dTrackerInputDevice worldTracker = new j3dTrackerInputDevice(tm);

	    // ein java3d-canvas
      	Canvas3D canvas = new Canvas3D(SimpleUniverse.getPreferredConfiguration());
      	// Eye positions are in image-plate meters: x values of 0.142 and 0.208 give a 0.066 m eye
      	// separation, with both eyes at y 0.135 and 0.4572 m in front of the plate.
      	canvas.setLeftManualEyeInImagePlate(new Point3d(0.142f,0.135f,0.4572f));
      	canvas.setRightManualEyeInImagePlate(new Point3d(0.208f,0.135f,0.4572f));
      	canvas.setStereoEnable(true);
      	canvas.setDoubleBufferEnable(true);
      	myWin.add(canvas);
      	
      	myWin.Show(640,480);
      	
      	BranchGroup scene = createSceneGraph();

    	SimpleUniverse u = new SimpleUniverse(canvas);

    	// Set up the tracker.
    	worldTracker.initialize();  
    	u.getViewer().getPhysicalEnvironment().addInputDevice(worldTracker);

    	// Get the TransformGroup of the view platform.
    	TransformGroup t3d = u.getViewingPlatform().getViewPlatformTransform();

    	// Set up the sensor behavior.
    	Behavior sensorBehavior = new SensorBehavior(t3d,worldTracker.getSensor(0));
    	sensorBehavior.setSchedulingBounds(new BoundingSphere(new Point3d(0.0,0.0,0.0),Float.MAX_VALUE));
    	scene.addChild(sensorBehavior);
    	
    	u.addBranchGraph(scene);
	}

	/**
	  * main method
	  */
	public static void main(String[] args) 
	{
    	new trackerJ3D();
  	}
}

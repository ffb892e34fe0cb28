/*
 * Scrolls a wide panorama image sideways inside a 640x480 canvas according to the tracker's yaw.
 * start draws the image into an off-screen buffer and launches a thread that polls the
 * TrackerManager every 40 ms. The thread turns yaw into a pixel offset and redraws the buffer only
 * when the data changed, while paint and update just copy the buffer to the screen. The thread
 * field is also the stop flag: stop and killAll clear it. A mouse click runs killAll, which also
 * removes the canvas from its window and closes the tracker.
 */
package vio.util;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import modin.util.fullScreenWindow;

import vio.tracker.TrackerData;
import vio.tracker.TrackerManager;
import vio.tracker.TrackerManagerException;

public class panoCanvas extends Canvas implements Runnable {

  TrackerManager tracker;
  
  TrackerData
  myTrackerData,
  lastTrackerData,
  zeroTrackerData;
  
  Image svrImage;
  
  Image offScreenImage;
  Graphics offScreenG;
  
  float panAngle = 0.0f;
  int screenPosition = 0;
  
  int width;
  float step;

  volatile Thread myThread = null;
  
  fullScreenWindow fsw;

  public panoCanvas(Image svrImage,fullScreenWindow fsw, TrackerManager tracker) {
	  this.svrImage = svrImage;
	  this.tracker = tracker;
	  this.fsw = fsw;
	  fsw.add(this);
	  this.setSize(640,480);
  	  width = svrImage.getWidth(this);
  	  // Pixels per degree, negative so the image slides left as the angle grows; getWidth returns
  	  // -1 while the width is still unknown, so the image must already be loaded.
  	  step = -width/360.0f;
	
	  myTrackerData = new TrackerData();
	  lastTrackerData = new TrackerData();
	  zeroTrackerData = new TrackerData();

	  addMouseListener(new MouseAdapter() {
      	public void mouseClicked(MouseEvent evt) {
      		killAll();
      	}
      });
  }

  /**
   * Each teardown step has its own try, so a failure while removing the window still lets the
   * tracker close.
   */
  public final void killAll() {
	  stop();
	  try {
		  fsw.remove(this);
		  fsw.Hide();
		  fsw = null;
	  } catch (Exception e) {}
	  try {  
	  	  tracker.close();
	  	  tracker = null;
	  } catch (Exception e) {}
  }

  public void paint(Graphics g) {
    update(g);
  }

  public void update(Graphics g) {
	if (offScreenImage != null) g.drawImage(offScreenImage, 0, 0, this);
  }

  public void start() {
    if (myThread == null) {
	    offScreenImage = createImage(640, 480);
	    offScreenG = offScreenImage.getGraphics();
	    offScreenG.drawImage(svrImage, 0,0, this);
    	myThread = new Thread(this);
        myThread.start();
    }
  }
  public void stop() {
    if (myThread != null) {
        myThread=null;
    }
  }
  public void run() {
	  String trackerPortName = tracker.getTrackerPortName();
        while (myThread != null) {
		    try {
		        myTrackerData = tracker.getTrackerData();
		        panAngle = -myTrackerData.yawAngle;
		        if (panAngle < 0) panAngle += 360;
		        // Example: width 3600 gives step -10; yaw 30 gives panAngle -30, which is raised
		        // to 330, so screenPosition is -3300 and the wrap below draws a second copy at x
		        // 300.
		        screenPosition = Math.round(step*panAngle);
		    } catch (TrackerManagerException e) {
				// Reconnects on the same port without pause until the view is closed. myTrackerData
				// keeps its last value, so the next comparison skips the redraw.
				tracker.close();
				tracker = null;
				boolean connected=false;
				TrackerManager healed = null;
				while (!connected && myThread != null){
					tracker = healed = new TrackerManager(trackerPortName, false);
					connected = healed.init();
					if (!connected)System.out.println("please check the tracker ...");
				}		
				// a view closed during the heal closes the tracker that the heal opened; killAll
				// may have closed it already
				if (connected && myThread == null) try { healed.close(); } catch (Exception f) {}
		    }  
            // Skips drawing while the new reading equals the previous one under
            // TrackerData.equals.
            if(!myTrackerData.equals(lastTrackerData)) {	
      	        offScreenG.drawImage(svrImage, screenPosition, 0, this);
      	        // fill the gap on the right by wrapping the panorama around
      	        if (screenPosition < -width+640) {
        	        offScreenG.drawImage(svrImage, width+screenPosition, 0, this);
      	        }
                repaint();  
             }
             lastTrackerData = myTrackerData;
		     try {
		          Thread.sleep(40);
		     }
		     catch ( InterruptedException e ) { }
          }
      }
 }

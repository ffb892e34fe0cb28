/*
 * Console check of a tracker: it opens the tracker on the port named by the one optional argument
 * or by scanning, prints its info, then polls every 10 ms and prints yaw, pitch, roll and a rate
 * whenever the reading changes. When the reader is found stopped, the tracker is closed and
 * reopened on the same port.
 */
package vio.app;

import vio.tracker.TrackerData;
import vio.tracker.TrackerInfo;
import vio.tracker.TrackerManager;
import vio.tracker.TrackerManagerException;

public class trackerTest {
  /**
   * main method
   *
   * @param args The command line arguments
   */
  public static void main(String[] args) {
    
    TrackerManager tracker = null;
    TrackerInfo mytinfo;
    TrackerData myTdata = new TrackerData(), myTdataOld = new TrackerData(), myTdataInitial = new TrackerData();
    boolean opened = false;
    float yaw = 0, pitch = 0, roll = 0;
    String portname = "";
    short fps;
    long t0, frame = 0;
    
    // usage check, trackerTest [portname]
    if (args.length>1) {
      System.out.println("usage: java trackerTest [SerialPortName]");
      System.exit(0);
    }
    else if (args.length==1) { // portname det. by commandline argument
      tracker = new TrackerManager(args[0], true);
      opened = tracker.init();
      while (!opened) {
        System.out.println("please check the tracker ...");
        tracker = new TrackerManager(args[0], true);
        opened = tracker.init();
      }
    }
    else if (args.length==0) { // no arguments, auto scan port
      tracker = new TrackerManager(true);
      opened = tracker.init();
      while (!opened) {
        System.out.println("please check the tracker ...");
        tracker = new TrackerManager(true);
        opened = tracker.init();
      }
    }
    
    // set port name (needed for heal)
    portname = tracker.getTrackerPortName();
    
    try {
      mytinfo = tracker.getTrackerInfo();
      mytinfo.printInfo();
    }
    catch (NullPointerException e) {
      System.out.println("failed getting TrackerInfo");
    }
    
    t0 = System.currentTimeMillis();
    
    while (true) {
      // get data from tracker
      try {
        myTdata = tracker.getTrackerData();
        yaw = myTdata.yawAngle;
        pitch = myTdata.pitchAngle;
        roll = myTdata.rollAngle;
      }
      // heal
      catch (TrackerManagerException e) {
        tracker.close();
        tracker = null;
        opened = false;
        while (!opened) {
          System.out.println("please check the tracker ...");
          tracker = new TrackerManager(portname, true);
          opened = tracker.init();
        }
        t0 = System.currentTimeMillis();
        frame = 0;
      }
      
      // frames per second
      fps = (short) (frame / ((System.currentTimeMillis()-t0)/1000+1));
      
      // print out data and fps
      if (!myTdata.equals(myTdataOld) && !myTdata.equals(myTdataInitial)) {
        System.out.println("y:"+yaw+"	p:"+pitch+"	r:"+roll+"	fps:"+fps);
        frame++;
      }
      myTdataOld = myTdata;
      try { Thread.sleep(10); }
      catch (InterruptedException ie) {}
    }
  }
}

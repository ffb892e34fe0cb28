package vio.tracker;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;

import javax.comm.CommPortIdentifier;
import javax.comm.NoSuchPortException;
import javax.comm.PortInUseException;
import javax.comm.SerialPort;
import javax.comm.UnsupportedCommOperationException;

import vio.tracker.io.TrackerInputStream;
import vio.tracker.io.TrackerNotFoundException;
import vio.tracker.io.TrackerOutputStream;
import vio.tracker.io.TrackerReader;
import vio.tracker.io.TrackerScanner;

/**
 * trackerlib<br>
 * emulates serial port read/write methods to get a tracker handling
 * in a bit more object oriented fashion<br>
 */

public class TrackerManager {
  
  private TrackerData myTrackerData;
  private TrackerInfo myTrackerInfo;
  private boolean verbose = false;
  private boolean status = true;
  private byte[] binaryTrackerData = new byte[8];
  private byte[] emptyTrackerData;
  private String asciiTrackerData;
  private SerialPort trackerPort;
  private String initString;
  private DataInputStream in;
  private PrintStream out;
  private CommPortIdentifier trackerPortIdentifier;
  private int magnetic_filter, tilt_filter;
  private TrackerInputStream tr_in;
  private TrackerOutputStream tr_out;
  /**
   * reference to the TrackerReader for continuous data reading/filtering
   */
  public TrackerReader tr_rd;
  
  
  /**
   * constructor, scans the ports for the tracker
   *
   * @param verbose  boolean if verbose
   */
  public TrackerManager(boolean verbose) {
    
    this.verbose = verbose;
    
    try {
      // If no tracker is found the identifier stays null, and init() then returns false.
      trackerPortIdentifier = TrackerScanner.findTracker(verbose);
    } catch(TrackerNotFoundException ex) {
      if(verbose) {
        System.out.println("no tracker found");
      }
    }
    // This uses the same format as the filter constructors, with magnetic and tilt filter both 3.
    initString = "M2,C,A,3,3";
  }

  /**
   * constructor
   *
   * @param verbose  boolean if verbose
   * @param portname the name of a port to scan exclusively (e.g. 'COM1')
   */
  public TrackerManager(String portname, boolean verbose) {

    this.verbose = verbose;

    try {
      // A missing port leaves the identifier null, so init() returns false.
      trackerPortIdentifier = CommPortIdentifier.getPortIdentifier(portname);
    } catch (NoSuchPortException e) {
      System.out.println("no port " + portname);
    }
    initString = "M2,C,A,5,5";
  }
  
    /**
     * constructor
     *
     * @param portname  the name of a port to scan exclusively (e.g. 'COM1')
     * @param magnetic_filter  buffer for the magnetic sensors
     * @param tilt_filter  buffer for the level system
     * @param verbose  boolean if verbose
     */
  public TrackerManager(String portname, int magnetic_filter, int tilt_filter, boolean verbose) {
    
    this.verbose = verbose;
    
    try {
      trackerPortIdentifier = CommPortIdentifier.getPortIdentifier(portname);
    } catch (NoSuchPortException e) {
      System.out.println("no port " + portname);
    }
    this.magnetic_filter = magnetic_filter;
    this.tilt_filter = tilt_filter;
    
    // E.g. filters 4 and 2 give "M2,C,A,4,2".
    initString = ("M2,C,A,"+magnetic_filter+","+tilt_filter);
  }
  
  /**
   * constructor
   *
   * @param verbose  boolean if verbose
   * @param _trackerPortIdentifier the identifier of the tracker's port
   */
  public TrackerManager(CommPortIdentifier _trackerPortIdentifier, boolean verbose) {

    this.verbose = verbose;
    this.trackerPortIdentifier = _trackerPortIdentifier;
    initString = "M2,C,A,3,3";
  }
  
    /**
     * constructor
     *
     * @param _trackerPortIdentifier  the identifier of the tracker's port
     * @param magnetic_filter  buffer for the magnetic sensors
     * @param tilt_filter  buffer for the level system
     * @param verbose  boolean if verbose
     */
  public TrackerManager(CommPortIdentifier _trackerPortIdentifier, int magnetic_filter, int tilt_filter, boolean verbose) {
    
    this.verbose = verbose;
    this.trackerPortIdentifier = _trackerPortIdentifier;
    this.magnetic_filter = magnetic_filter;
    this.tilt_filter = tilt_filter;
    
    initString = ("M2,C,A," + magnetic_filter + "," + tilt_filter);
  }
  
  /**
   * Gets the version attribute of the TrackerManager object
   *
   * @return The version value
   */
  public static String getVersion() {
    return "0.82";
  }

  /**
   * open serial port, initialize the tracker and start listening
   *
   * @return boolean if initialization was successful
   */
  public boolean init() {
    
    myTrackerData = new TrackerData();

    try {
      // Waits up to 1000 ms for another owner to release the port.
      trackerPort = (SerialPort) trackerPortIdentifier.open("vio.tracker.TrackerManager", 1000);
      if (verbose) System.out.println("\nopened SerialPort " + trackerPortIdentifier.getName());
    } catch (PortInUseException e) {
      if (verbose) System.out.println("SerialPort " + trackerPortIdentifier.getName() + " is already in use by " + trackerPortIdentifier.getCurrentOwner());
      return false;
    }
    // no port identifier available
    catch (NullPointerException f) {
      // Reached when the constructor left the identifier null.
      return false;
    }
    
    try {
      // Unsupported parameters are only printed, and the port is used with its current settings.
      trackerPort.setSerialPortParams(19200, SerialPort.DATABITS_8, SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);
    }
    catch (UnsupportedCommOperationException ce) {
      System.out.println(ce);
    }
    
    try {
      in = new DataInputStream(trackerPort.getInputStream());
      out = new PrintStream(trackerPort.getOutputStream());
      tr_in = new TrackerInputStream(in);
      tr_out = new TrackerOutputStream(out);
    } catch (IOException e) {
      trackerPort.close();
      return false;
    }
    
    return reset();
  }
  
  /**
   * (re)intialize the tracker and start reading data
   *
   * @return boolean if initialization was successful
   */
  public boolean reset() {
    
    int cnt = 0;
    
    try {
      try {
        // There is no previous reader on the first call; the resulting NullPointerException is
        // swallowed.
        tr_rd.running = false;
        tr_rd = null;
      } catch(NullPointerException e) {}
      
      tr_rd = new TrackerReader(in, out);
      
      // reset the Tracker
      if (verbose) System.out.print("resetting the tracker");
      // checkAnswer is tested before each send, and R goes out every 10 ms for at most 100 tries.
      // An answer seen only after the 100th send still counts as failure, and the port is then
      // closed.
      while (!tr_in.checkAnswer() && cnt < 100) {
        // send command
        tr_out.sendCommand("R");
        try {Thread.sleep(10);} catch(InterruptedException e) {}
        cnt++;
        if (verbose) System.out.print(".");
      }
      if (cnt == 100) {
        if (verbose) System.out.println("\ntracker not responding");
        trackerPort.close();
        return false;
      }
      else if (verbose) System.out.println(" OK");
      cnt = 0;
      
      // init the Tracker
      if (verbose) System.out.print("initializing the tracker");
      while (!tr_in.checkAnswer() && cnt < 100) {
        // send command
        tr_out.sendCommand(initString);
        // sleep
        try {Thread.sleep(10);} catch(InterruptedException e) {}
        cnt++;
        if (verbose) System.out.print(".");
      }
      if (cnt == 100) {
        if (verbose) System.out.println("\ntracker not responding");
        trackerPort.close();
        return false;
      }
      else if (verbose) System.out.println(" OK");
      cnt = 0;
      
      // request info
      requestTrackerInfo();
      
      // start reading
      tr_rd.start();
      
    }
    catch (Exception e) {
      // Any failure during reset reports false.
      return false;
    }
    return true;
  }
  
    /**
     * gets a batch of tracker data
     *
     * (note: this returns new TrackerData(asciiTrackerData))
     *
     * @return TrackerData  TrackerData object containing yaw, pitch, roll floats
     * @exception  vio.tracker.TrackerManagerException  thrown if the tracker reader isn't running
     */
  public TrackerData getTrackerData() throws TrackerManagerException {
    
    // status stays false once set; nothing here sets it back. After close() tr_rd is null, and
    // this throws NullPointerException instead.
    if (!tr_rd.running) {
      status = false;
      throw new TrackerManagerException();
    }
    
    try {
      asciiTrackerData = tr_rd.getData();
      myTrackerData = new TrackerData(asciiTrackerData);
    }

    catch (Exception ex) {
      System.out.println(ex);
    }
    
    return myTrackerData;
  }
  
  /**
   * gets port name (needed for trackerheal)
   *
   * @return String  port name
   */
  public String getTrackerPortName() {
    return trackerPortIdentifier.getName();
  }
  
  /**
   * gets info about the tracker
   *
   * @return TrackerInfo  TrackerInfo object containing info about the tracker
   */
  public TrackerInfo getTrackerInfo() {
    // This is null when the version reply could not be parsed.
    return myTrackerInfo;
  }
  
  /**
   * returns the status of the TrackerManager
   *
   * @return boolean  false if the tracker reader was found not running
   */
  public boolean getStatus() {
    return status;
  }
  
  private void requestTrackerInfo() {
    // Bytes waiting before the V command and left after its reply are discarded. Any failure in
    // between leaves myTrackerInfo unchanged.
    tr_in.readGarbage();
    try {
      tr_out.sendCommand("V");
      asciiTrackerData = tr_in.readVersion();
      myTrackerInfo = new TrackerInfo(asciiTrackerData);
    }
    catch (Exception e) {
    }
    tr_in.readGarbage();
  }
  
  /**
   * closes serial port and stops reader thread
   */
  public void close() {
    // This requires a successful init; otherwise out or tr_rd is null and this throws. The reader's
    // loop is told to end before the port is closed; closing the port ends a read in progress.
    out.print("!");
    tr_rd.running = false;
    tr_rd = null;
    trackerPort.close();
  }
  
}

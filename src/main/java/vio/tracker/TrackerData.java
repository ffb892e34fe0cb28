package vio.tracker;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * trackerlib
 *Class containing a batch of tracker data.<br>
 *trackerlib
 * <P>
 */

public class TrackerData {
  
  /**
   * yaw data as short
   */
  public short yaw;
  /**
   * pitch data as short
   */
  public short pitch;
  /**
   * roll data as short
   */
  public short roll;
  /**
   * yaw data converted to degrees
   */
  public float yawAngle = 0;
  /**
   * pitch data converted to degrees
   */
  public float pitchAngle = 0;
  /**
   * roll data converted to degrees
   */
  public float rollAngle = 0;
  
  private String yawString;
  private String pitchString;
  private String rollString;
  private byte[] binaryTrackerData;
  private String asciiTrackerData;
  private byte[] yawWord, pitchWord, rollWord;
  private byte b, chkAll;
  
  /**
   * empty constructor
   */
  public TrackerData() {
  }
  
    /**
     * constructor
     *
     * @param asciiTrackerData  batch of tracker data in ASCII (delimited by " ")
     * @exception  vio.tracker.TrackerDataException  thrown if the passed data isn't in the format expected
     */
  public TrackerData(String asciiTrackerData) throws TrackerDataException {
    this.asciiTrackerData = asciiTrackerData;
    try {
      // this tokenizes input and throws NoSuchElementException if not matching
      StringTokenizer st = new StringTokenizer(asciiTrackerData, " ");
      // The first token must be FF; the next three are hex without a prefix, and extra tokens are
      // ignored.
      if (!st.nextToken().equals("FF")) throw new TrackerDataException();
      yawString = ("0x"+st.nextToken());
      pitchString = ("0x"+st.nextToken());
      rollString = ("0x"+st.nextToken());
    }
    catch (NoSuchElementException e) {
      throw new TrackerDataException();
    }
    // this decodes and throws NumberFormatException if invalid data
    try {
      // decode reads the prefixed hex as an int and shortValue keeps its low 16 bits, so FFFF
      // gives -1.
      yaw = Integer.decode(yawString).shortValue();
      pitch = Integer.decode(pitchString).shortValue();
      roll = Integer.decode(rollString).shortValue();
      // 91.022224 is 32768/360, so a raw 8192 gives 90.0 and -32768 gives -360.0.
      yawAngle = yaw/91.022224F;
      pitchAngle = pitch/91.022224F;
      rollAngle = roll/91.022224F;
    }
    catch (Exception e) {
      throw new TrackerDataException();
    }
  }
  
  /**
   * constructor
   *
   * @param binaryTrackerData  the first 7 bytes of your binary tracker data as byte array
   *
   * @exception  vio.tracker.TrackerDataException  thrown if the passed data isn't in the format expected
   */
  public TrackerData(byte[] binaryTrackerData) throws TrackerDataException {
    this.binaryTrackerData = binaryTrackerData;
    try {
      // -1 is the 0xFF header byte. An array shorter than 7 bytes throws, and that is reported as
      // TrackerDataException.
      if (binaryTrackerData[0] != -1) throw new TrackerDataException();
      yaw = glue(binaryTrackerData[1], binaryTrackerData[2]);
      pitch = glue(binaryTrackerData[3], binaryTrackerData[4]);
      roll = glue(binaryTrackerData[5], binaryTrackerData[6]);
      yawAngle = yaw/91.022224F;
      pitchAngle = pitch/91.022224F;
      rollAngle = roll/91.022224F;
  }
    catch (Exception e) {
      throw new TrackerDataException();
    }
  }
  
  /**
   * compare this TrackerData to another
   *
   * @param t  TrackerData to compare with
   */
  public boolean equals(TrackerData t) {
    // This overloads Object.equals rather than overriding it, and compares only the raw shorts. A
    // null argument throws NullPointerException.
    boolean b = false;
    if (yaw==t.yaw && pitch==t.pitch && roll==t.roll) {
      b = true;
    }
    return b;
  }
  
  /**
   * print tracker data
   */
  public void printData() {
    System.out.println(yawAngle+"	"+pitchAngle+"	"+rollAngle);
  }
  
  private short glue(final byte high, final byte low) {
    short glued;
    // is low byte positive
    if (low>=0) {
      // A non-negative low is 0..127 and fits below the shifted high byte.
      glued = (short) (high*256 | low);
    }
    else {
      // This parses as (high*256 + 0xFF) & low. The added 0xFF fills the empty low byte without a
      // carry, and the sign-extended low keeps all upper bits. E.g. high 1, low -128: 511 & -128 =
      // 384 = 0x0180.
      glued = (short) (high*256+0xFF & low);
    }
    return glued;
  }
}

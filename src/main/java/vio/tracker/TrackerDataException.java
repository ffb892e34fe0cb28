package vio.tracker;

/**
 * trackerlib<br>
 *
 *
 */
public class TrackerDataException extends Exception {
  
  /**
   * constructor
   */
  TrackerDataException() {
  }
  
  /**
   * constructor
   * @param str
   */
  TrackerDataException(String str) {
  }
  
}

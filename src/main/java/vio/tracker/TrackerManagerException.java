package vio.tracker;

/**
 * tracker manager exception
 * <br>
 * trackerlib
 *
 *
 */
public class TrackerManagerException extends Exception {

  /**
   * constructor
   */
  public TrackerManagerException() {
  }

  /**
   * constructor
   * @param str
   */
  public TrackerManagerException(String str)  {
    super(str);
  }

}

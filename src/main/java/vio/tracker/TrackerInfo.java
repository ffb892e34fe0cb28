package vio.tracker;

/**
 * trackerlib<br>
 * Class containing info about the tracker<br>
 *
 */

public class TrackerInfo {
  
  /**
   * manufacturer
   */
  public String manufacturer = "";
  /**
   * product type
   */
  public String productType = "";
  /**
   * serial number
   */
  public int serialNumber = 0;
  /**
   * hardware version
   */
  public float hardwareVersion = 0;
  /**
   * firmware version
   */
  public float firmwareVersion = 0;
  private String code = "", hardware = "", firmware = "";
  
  /**
   * constructor
   *
   * @param str
   */
  public TrackerInfo(String str) {
    // code, hardware and firmware are parsed as floats
    try {
      // These are fixed column offsets. A shorter string throws at the first offset past its end,
      // leaving that field and the later ones at their defaults.
      manufacturer = str.substring(1, 16);
      code = str.substring(18, 33);
      productType = str.substring(35, 42);
      hardware = str.substring(44, 51);
      firmware = str.substring(52, 59);
    }
    catch (Exception e) {
    }
    try {
      // The serial number is parsed as a float and truncated. One try covers all three values, so
      // a bad value leaves it and the ones after it at 0.
      serialNumber = (int) Float.valueOf(code).floatValue();
      hardwareVersion = Float.valueOf(hardware).floatValue();
      firmwareVersion = Float.valueOf(firmware).floatValue();
    }
    catch (NumberFormatException e) {
    }
  }
  
  /**
   * print out tracker information
   */
  public void printInfo() {
    System.out.println();
    System.out.println("Manufacturer: "+manufacturer);
    System.out.println("HardwareType: "+productType);
    System.out.println("SerialNumber: "+serialNumber);
    System.out.println("HardwareVers: "+hardwareVersion);
    System.out.println("FirmwareVers: "+firmwareVersion);
    System.out.println();
  }
  
}

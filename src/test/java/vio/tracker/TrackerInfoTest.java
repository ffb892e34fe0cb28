/*
 * TrackerInfo cuts a version reply into fixed-width columns; versionLine builds one in the same
 * layout HeadTrackerStandIn sends. Text fields keep their padding, and a column that is missing or
 * unreadable leaves its field at its default.
 */
package vio.tracker;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TrackerInfoTest {

  private static String versionLine(String serial, String hardware) {
    return String.format("V%-15s  %-15s  %-7s  %-7s %-7s\r\n", "Maker", serial, "HT", hardware, "2.3");
  }

  @Test
  public void readsTheFixedColumns() {
    TrackerInfo info = new TrackerInfo(versionLine("10042", "1.1"));
    assertEquals("Maker          ", info.manufacturer);
    assertEquals("HT     ", info.productType);
    assertEquals(10042, info.serialNumber);
    assertEquals(1.1f, info.hardwareVersion, 0.0f);
    assertEquals(2.3f, info.firmwareVersion, 0.0f);
  }

  @Test
  public void shortOrBadReplyLeavesTheRestAtDefaults() {
    // Columns are V(1) + 15 + 2 for the maker, then 15 + 2 for the serial (up to 35), so a
    // 40-character cut breaks the product type column and everything after it.
    TrackerInfo cut = new TrackerInfo(versionLine("10042", "1.1").substring(0, 40));
    assertEquals("Maker          ", cut.manufacturer);
    assertEquals("", cut.productType);
    assertEquals(10042, cut.serialNumber);
    assertEquals(0.0f, cut.hardwareVersion, 0.0f);

    // A non-numeric serial leaves both serialNumber and hardwareVersion at 0, while productType is
    // still read.
    TrackerInfo bad = new TrackerInfo(versionLine("x", "1.1"));
    assertEquals("HT     ", bad.productType);
    assertEquals(0, bad.serialNumber);
    assertEquals(0.0f, bad.hardwareVersion, 0.0f);
  }
}

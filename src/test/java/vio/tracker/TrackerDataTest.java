/*
 * Checks TrackerData's two batch formats: ASCII hex words and raw bytes, each framed by a leading
 * FF. Angles scale 32768 to a half turn, and words are signed.
 */
package vio.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TrackerDataTest {

  @Test
  public void asciiBatchIsHexWordsInTrackerUnits() throws Exception {
    // 0x2000 = 8192 is a quarter of 32768, so 90 degrees; 0xF555 as a signed word is -2731, about
    // -30.00; 0xFFFF is -1.
    TrackerData data = new TrackerData("FF 2000 F555 FFFF FF");
    assertEquals(8192, data.yaw);
    assertEquals(90.0f, data.yawAngle, 0.0001f);
    assertEquals(-30.0f, data.pitchAngle, 0.01f);
    assertEquals(-1, data.roll);
    // the closing FF and anything after the three words are not read
    assertTrue(data.equals(new TrackerData("FF 2000 F555 FFFF")));
  }

  @Test
  public void binaryBatchGluesHighAndLowBytes() throws Exception {
    // After the leading 0xFF, bytes are taken in high/low pairs: 0x20,0x00 gives 8192; 0x01,0x80
    // gives 384; 0xFF,0xFF gives -1.
    TrackerData data = new TrackerData(new byte[] {-1, 0x20, 0x00, 0x01, -128, -1, -1});
    assertEquals(8192, data.yaw);
    assertEquals(384, data.pitch);
    assertEquals(-1, data.roll);
    assertEquals(90.0f, data.yawAngle, 0.0001f);
  }

  @Test
  public void malformedBatchesThrow() {
    // The cases are an empty batch, a wrong start byte, only two words, and a non-hex digit.
    for (String batch : new String[] {"", "FE 2000 0000 0000 FF", "FF 2000 0000", "FF 20G0 0000 0000 FF"}) {
      assertThrows(batch, TrackerDataException.class, () -> new TrackerData(batch));
    }
    // The first byte is 0 instead of 0xFF.
    assertThrows(TrackerDataException.class, () -> new TrackerData(new byte[] {0, 0x20, 0, 0, 0, 0, 0}));
    assertThrows(TrackerDataException.class, () -> new TrackerData(new byte[] {-1, 0x20, 0}));
  }
}

/*
 * Fills a 720x480 panorama with a distinct colour per column, scrolls it in a 640-wide full-screen
 * panoCanvas driven by a StandIn at yaw 90, checks which columns land at chosen screen x positions
 * in the off-screen image, then clicks to close.
 */
package vio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Test;

import modin.util.fullScreenWindow;

import vio.tracker.StandIn;
import vio.tracker.TrackerManager;

public class panoCanvasTest {

  private StandIn standIn;

  @After
  public void unplug() throws Exception {
    standIn.stop();
  }

  /** each column of the test panorama has a colour of its own */
  private static int column(int x) {
    // Red holds the low 8 bits of x and green holds x >> 8, so each of the 720 columns differs;
    // for example, 540 gives red 28 and green 2.
    return 0xFF000000 | (x & 0xFF) << 16 | (x >> 8) << 8;
  }

  @Test(timeout = 30000)
  public void scrollsThePanoramaByTheYawAndClosesOnAClick() throws Exception {
    standIn = new StandIn("90 0 0");
    TrackerManager tracker = new TrackerManager(StandIn.PORT, false);
    assertTrue(tracker.init());
    BufferedImage panorama = new BufferedImage(720, 480, BufferedImage.TYPE_INT_RGB);
    for (int x = 0; x < 720; x++) {
      for (int y = 0; y < 480; y++) panorama.setRGB(x, y, column(x));
    }
    fullScreenWindow window = new fullScreenWindow(new Frame());
    panoCanvas canvas = new panoCanvas(panorama, window, tracker);
    // The shown width of 640 sets the visible screen columns 0 to 639.
    window.Show(640, 480);
    canvas.start();
    Thread.sleep(1000);

    // yaw 90 pans to 270 degrees, 2 pixels a degree: the image starts 540 pixels to the left
    // and wraps around at 180
    BufferedImage shown = (BufferedImage) canvas.offScreenImage;
    // Screen x 0 shows column 540, and x 179 shows 540 + 179 = 719, the panorama's last column.
    assertEquals(column(540), shown.getRGB(0, 10));
    assertEquals(column(719), shown.getRGB(179, 10));
    // At screen x 180 the image wraps to column 0, so x 639 shows 639 - 180 = 459.
    assertEquals(column(0), shown.getRGB(180, 10));
    assertEquals(column(459), shown.getRGB(639, 10));

    // The click is dispatched straight to the canvas; closing hides the window and drops the
    // canvas's tracker.
    canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 10, 10, 1, false));
    assertFalse(window.isVisible());
    assertNull(canvas.tracker);
  }
}

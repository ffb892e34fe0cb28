/*
 * Checks that ImageCreator makes an image of the asked width and height with usable graphics, and
 * that PathFinder reads the user.dir property back both as a path and as a file URL.
 */
package modin.util;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class HelpersTest {

  @Test
  public void imageCreatorMakesAnImageOfTheAskedSize() {
    ImageCreator creator = new ImageCreator(320, 200);
    assertEquals(320, creator.getImage().getWidth(null));
    assertEquals(200, creator.getImage().getHeight(null));
    creator.getGraphics().fillRect(0, 0, 10, 10);
  }

  @Test
  public void urlIsThePathWithSlashes() {
    String dir = System.getProperty("user.dir");
    try {
      System.setProperty("user.dir", "C:\\apps\\vio");
      assertEquals("C:\\apps\\vio", PathFinder.getPath());
      // The backslashes of "C:\apps\vio" become forward slashes, with a "file:/" prefix and a
      // trailing slash added.
      assertEquals("file:/C:/apps/vio/", PathFinder.getUrl());
    } finally {
      // Restores user.dir even when an assertion fails, so later tests in the same JVM read the
      // real working directory.
      System.setProperty("user.dir", dir);
    }
  }
}

/*
 * Plays an empty temporary movie file in a qtvrCanvas driven by a StandIn at yaw -30, pitch 12,
 * checks the movie's pan and tilt angles, then closes the canvas with a key press.
 */
package vio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.io.File;

import org.junit.After;
import org.junit.Test;

import modin.util.fullScreenWindow;

import quicktime.io.QTFile;
import quicktime.std.movies.Movie;

import vio.tracker.StandIn;
import vio.tracker.TrackerManager;

public class qtvrCanvasTest {

  private StandIn standIn;

  @After
  public void unplug() throws Exception {
    standIn.stop();
  }

  @Test(timeout = 30000)
  public void pansAndTiltsWithTheTrackerAndClosesOnAKey() throws Exception {
    standIn = new StandIn("-30 12 0");
    TrackerManager tracker = new TrackerManager(StandIn.PORT, false);
    assertTrue(tracker.init());
    File file = File.createTempFile("room", ".mov");
    file.deleteOnExit();
    fullScreenWindow window = new fullScreenWindow(new Frame());
    qtvrCanvas canvas = new qtvrCanvas(new QTFile(file.getPath()), window, tracker);
    canvas.start();
    // Waits for the canvas to read the tracker and update the movie.
    Thread.sleep(1500);

    // yaw -30 is wrapped to pan 330, pitch is the tilt
    Movie movie = canvas.getClient().getMovieController().getMovie();
    assertEquals(330.0f, movie.panAngle, 0.01f);
    assertEquals(12.0f, movie.tiltAngle, 0.01f);
    // The window is still showing before the key press, so the later check measures the key's
    // effect.
    assertTrue(window.isVisible());

    // Any key press on the canvas, here 'a', hides the window.
    canvas.dispatchEvent(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_A, 'a'));
    assertFalse(window.isVisible());
  }
}

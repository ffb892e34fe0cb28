package vio.tracker;

import java.io.File;

/**
 * test helper: the head-tracker stand-in attached to a pseudo-terminal by socat
 */
public class StandIn {

  /** the link under /dev, so that the port scan lists it */
  public static final String PORT = "/dev/ttyUSB7";

  private Process socat;

  /**
   * starts the stand-in reporting the given poses (yaw pitch roll ...)
   */
  public StandIn(String angles) throws Exception {
    String java = System.getProperty("java.home") + "/bin/java";
    socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + PORT,
        "EXEC:" + java + " -cp target/classes headtracker.HeadTrackerStandIn " + angles)
        .redirectErrorStream(true).start();
    for (int i = 0; i < 100 && !new File(PORT).exists(); i++) Thread.sleep(50);
    // lets the stand-in's JVM come up before the first command
    Thread.sleep(1500);
  }

  /**
   * unplugs the tracker
   */
  public void stop() throws Exception {
    socat.destroy();
    socat.waitFor();
    for (int i = 0; i < 100 && new File(PORT).exists(); i++) Thread.sleep(50);
  }
}

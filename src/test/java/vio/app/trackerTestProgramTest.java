/*
 * Runs vio.app.trackerTest in a second JVM, with this JVM's java and class path and with stderr
 * merged into stdout, and checks its printed lines against a StandIn on the port. Because expect()
 * reads lines until one matches, the expectations must follow the program's output order. The
 * @After method checks for null because the usage test has no StandIn.
 */
package vio.app;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.After;
import org.junit.Test;

import vio.tracker.StandIn;

public class trackerTestProgramTest {

  private StandIn standIn;
  private Process program;

  private static Process start(String... args) throws Exception {
    // The four fixed slots come first and the arguments are copied in from index 4; start("a",
    // "b") gives six entries.
    String[] command = new String[args.length + 4];
    command[0] = System.getProperty("java.home") + "/bin/java";
    command[1] = "-cp";
    command[2] = System.getProperty("java.class.path");
    command[3] = "vio.app.trackerTest";
    System.arraycopy(args, 0, command, 4, args.length);
    return new ProcessBuilder(command).redirectErrorStream(true).start();
  }

  /** reads the program's lines up to the first that holds text */
  private static void expect(BufferedReader out, String text) throws Exception {
    String line;
    while ((line = out.readLine()) != null) {
      if (line.contains(text)) return;
    }
    // Reached only when the stream ends, that is, when the program has exited; a program that
    // hangs is stopped by the test's timeout.
    throw new AssertionError("no line with " + text);
  }

  @After
  public void stop() throws Exception {
    if (program != null) program.destroy();
    if (standIn != null) standIn.stop();
  }

  @Test(timeout = 60000)
  public void scansForTheTrackerAndPrintsItsInfoAndAngles() throws Exception {
    standIn = new StandIn("90 10 0 -30 -20 5");
    program = start();
    BufferedReader out = new BufferedReader(new InputStreamReader(program.getInputStream()));
    // With no argument, the program scans the ports, and PORT lies under /dev so that the scan
    // lists it.
    expect(out, "found SerialPort " + StandIn.PORT);
    expect(out, "tracker found on port " + StandIn.PORT);
    expect(out, "SerialNumber: 10042");
    expect(out, "HardwareVers: 1.1");
    // A pitch of 10 is sent as the word round(10 * 32768 / 360) = 910, which reads back as 910 *
    // 360 / 32768 ≈ 9.9976.
    expect(out, "y:90.0\tp:9.99");
    // The second pose follows about a second later: -30 is sent as 0xF555 (-2731), which reads
    // back as about -30.004.
    expect(out, "y:-30.00");
  }

  @Test(timeout = 60000)
  public void healsWhenTheTrackerIsUnpluggedAndPluggedBackIn() throws Exception {
    standIn = new StandIn("90 10 0");
    program = start(StandIn.PORT);
    BufferedReader out = new BufferedReader(new InputStreamReader(program.getInputStream()));
    expect(out, "opened SerialPort " + StandIn.PORT);
    expect(out, "y:90.0");
    // Removing the link makes the running program report the lost port; plugging in again must
    // resume the readings without a restart.
    standIn.stop();
    expect(out, "no port " + StandIn.PORT);
    expect(out, "please check the tracker ...");
    standIn = new StandIn("45 0 0");
    expect(out, "y:45.0");
  }

  @Test(timeout = 30000)
  public void twoArgumentsPrintTheUsage() throws Exception {
    program = start("a", "b");
    BufferedReader out = new BufferedReader(new InputStreamReader(program.getInputStream()));
    assertEquals("usage: java trackerTest [SerialPortName]", out.readLine());
    // The usage message ends the program with exit code 0, not an error code.
    assertEquals(0, program.waitFor());
  }
}

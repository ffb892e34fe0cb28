package vio.tracker.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class TrackerStreamsTest {

  private static TrackerInputStream input(String s) {
    return new TrackerInputStream(new ByteArrayInputStream(s.getBytes()));
  }

  @Test
  public void commandIsFramedWithBangAndCarriageReturn() {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    new TrackerOutputStream(new PrintStream(bytes)).sendCommand("M2,C,A,3,3");
    assertEquals("!M2,C,A,3,3\r" + System.lineSeparator(), bytes.toString());
  }

  @Test
  public void onlyAnOAsLastByteAcknowledges() {
    assertTrue(input("xxO").checkAnswer());
    assertFalse(input("O\r\n").checkAnswer());
    assertFalse(input("").checkAnswer());
  }

  @Test
  public void versionIsAllThatIsWaitingAndGarbageIsDrained() throws Exception {
    assertEquals("VMaker 10042\r\n", input("VMaker 10042\r\n").readVersion());
    TrackerInputStream in = input("FF 0000 0000 0000 FF\r\n");
    in.readGarbage();
    assertEquals("", in.readVersion());
  }
}

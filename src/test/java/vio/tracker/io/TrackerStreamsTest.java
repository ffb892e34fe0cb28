/*
 * Covers the framing layer on in-memory streams: TrackerOutputStream's command format, how
 * TrackerInputStream reads an acknowledgement, the version reply and leftover bytes, and
 * TrackerReader ending when its input fails.
 */
package vio.tracker.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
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
    // The command goes out as "!" + text + "\r", followed by the PrintStream's line separator.
    assertEquals("!M2,C,A,3,3\r" + System.lineSeparator(), bytes.toString());
  }

  @Test
  public void onlyAnOAsLastByteAcknowledges() {
    // Only the final byte counts: "O\r\n" ends in '\n', and an empty stream has no byte at all.
    assertTrue(input("xxO").checkAnswer());
    assertFalse(input("O\r\n").checkAnswer());
    assertFalse(input("").checkAnswer());
  }

  @Test
  public void versionIsAllThatIsWaitingAndGarbageIsDrained() throws Exception {
    assertEquals("VMaker 10042\r\n", input("VMaker 10042\r\n").readVersion());
    TrackerInputStream in = input("FF 0000 0000 0000 FF\r\n");
    // readGarbage drains the pending batch, so the following readVersion finds nothing waiting and
    // returns "".
    in.readGarbage();
    assertEquals("", in.readVersion());
  }

  @Test(timeout = 5000)
  public void readerStopsWhenThePortFails() throws Exception {
    // Behaves like a port that has gone: read reports end of stream and available throws.
    InputStream closed = new InputStream() {
      public int read() {
        return -1;
      }

      public int available() throws IOException {
        throw new IOException("port closed");
      }
    };
    TrackerReader reader = new TrackerReader(new DataInputStream(closed), new PrintStream(new ByteArrayOutputStream()));
    reader.start();
    // join returns only once the reader thread has ended; the 5-second timeout fails a reader that
    // keeps looping.
    reader.join();
    assertFalse(reader.running);
  }
}

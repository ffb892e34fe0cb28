package headtracker;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the head tracker, a device: a plain program that speaks the tracker's serial
 * protocol on its standard input and output, to be attached to a pseudo-terminal with socat.
 * Its arguments are yaw pitch roll in degrees, three numbers a pose; with several poses each is
 * held about a second in turn, round and round.
 */
public class HeadTrackerStandIn {

	/** the version reply, in the fixed columns TrackerInfo reads */
	static final String VERSION = String.format("V%-15s  %-15s  %-7s  %-7s %-7s\r\n",
			"Stand-in", "10042", "HT", "1.1", "2.3");

	private static float[] poses = new float[3];
	private static volatile boolean streaming = false;
	private static OutputStream out = new FileOutputStream(FileDescriptor.out);

	public static void main(String[] args) throws IOException {
		if (args.length % 3 != 0) {
			System.err.println("usage: java headtracker.HeadTrackerStandIn [yaw pitch roll]...");
			System.exit(1);
		}
		if (args.length > 0) poses = new float[args.length];
		for (int i = 0; i < args.length; i++) poses[i] = Float.parseFloat(args[i]);

		Thread streamer = new Thread() {
			public void run() {
				long t0 = System.currentTimeMillis();
				while (true) {
					if (streaming) {
						int pose = (int) ((System.currentTimeMillis() - t0) / 1000 % (poses.length / 3)) * 3;
						send(String.format("FF %04X %04X %04X FF\r\n", word(poses[pose]),
								word(poses[pose + 1]), word(poses[pose + 2])));
					}
					try { Thread.sleep(10); } catch (InterruptedException e) {}
				}
			}
		};
		streamer.setDaemon(true);
		streamer.start();

		// commands come as '!' + text + CR; a bare 'S' starts the stream, any '!' stops it
		InputStream in = new FileInputStream(FileDescriptor.in);
		StringBuilder command = null;
		int c;
		while ((c = in.read()) != -1) {
			if (c == '!') {
				streaming = false;
				command = new StringBuilder();
			}
			else if (command != null) {
				if (c == '\r' || c == '\n') {
					answer(command.toString());
					command = null;
				}
				else command.append((char) c);
			}
			else if (c == 'S') streaming = true;
		}
	}

	private static void answer(String command) {
		if (command.equals("R") || command.startsWith("M")) send("O");
		else if (command.equals("V")) send(VERSION);
	}

	/** degrees as the tracker's 16-bit word, 32768 a half turn */
	static int word(float degrees) {
		return Math.round(degrees * 32768 / 360) & 0xFFFF;
	}

	private static synchronized void send(String s) {
		try {
			out.write(s.getBytes("US-ASCII"));
			out.flush();
		} catch (IOException e) {
			System.exit(0);
		}
	}
}

package vio.tracker.io;

import java.io.PrintStream;

/**
 * Wraps this object around the tracker serial-port OutputStream.
 * Use this class to write in the OutputStream.
 * 
 *
 */
public class TrackerOutputStream {

	PrintStream out;

	/**
	 * the constructor
	 * @param out
	 *		with the tracker serialport PrintStream
	 */
	public TrackerOutputStream(PrintStream out) {
		this.out = out;
	}
	
	/**
	 * requests for data from the tracker.
	 */
	public void requestData() {
		out.print("S");
	}
	
	/**
	 * sends a command to the tracker.
	 * @param s
	 *		a string with the command to send.
	 */
	public void sendCommand(String s) {
		// The frame is '!' + s + CR, and println adds a line separator, so "R" goes out as "!R\r"
		// and then a newline.
		String command = "!"+s+"\r";
		out.println(command);
	}

}

package javax.comm;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Replacement for the Java Communications API's SerialPort (no registry serves javax.comm):
 * an opened serial port whose reading, writing and settings are handed to jSerialComm.
 */
public class SerialPort extends CommPort {

	public static final int DATABITS_8 = 8;
	public static final int STOPBITS_1 = 1;
	public static final int PARITY_NONE = 0;

	private final com.fazecast.jSerialComm.SerialPort port;
	private final CommPortIdentifier identifier;

	SerialPort(com.fazecast.jSerialComm.SerialPort port, CommPortIdentifier identifier) {
		this.port = port;
		this.identifier = identifier;
	}

	public void setSerialPortParams(int baudrate, int dataBits, int stopBits, int parity)
			throws UnsupportedCommOperationException {
		// the constants above have jSerialComm's values
		if (!port.setComPortParameters(baudrate, dataBits, stopBits, parity))
			throw new UnsupportedCommOperationException("refused: " + baudrate + " " + dataBits + " " + stopBits + " " + parity);
	}

	/**
	 * Reads block as a serial port's do; available() answers at once, and 0 once the device is gone.
	 */
	public InputStream getInputStream() throws IOException {
		return new FilterInputStream(port.getInputStream()) {
			public int available() {
				return Math.max(0, port.bytesAvailable());
			}
		};
	}

	/**
	 * A failed write is an IOException, as a serial port's is; jSerialComm's own stream may throw
	 * an InterruptedIOException, which PrintStream turns into an interrupt of the writing thread.
	 */
	public OutputStream getOutputStream() throws IOException {
		return new OutputStream() {
			public void write(int b) throws IOException {
				write(new byte[] { (byte) b }, 0, 1);
			}

			public void write(byte[] b, int off, int len) throws IOException {
				if (port.writeBytes(b, len, off) != len) throw new IOException("write failed on " + identifier.getName());
			}
		};
	}

	public void close() {
		port.closePort();
		identifier.release();
	}
}

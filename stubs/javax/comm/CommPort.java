package javax.comm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Replacement for the Java Communications API's CommPort (no registry serves javax.comm):
 * an opened port, as CommPortIdentifier.open gives it. SerialPort hands the work to jSerialComm.
 */
public abstract class CommPort {

	public abstract InputStream getInputStream() throws IOException;

	public abstract OutputStream getOutputStream() throws IOException;

	public abstract void close();
}

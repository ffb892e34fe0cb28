package javax.comm;

/**
 * Replacement for the Java Communications API's NoSuchPortException (no registry serves javax.comm);
 * the serial-port work is handed to jSerialComm.
 */
public class NoSuchPortException extends Exception {

	public NoSuchPortException(String s) {
		super(s);
	}
}

package javax.comm;

/**
 * Replacement for the Java Communications API's UnsupportedCommOperationException (no registry serves javax.comm);
 * the serial-port work is handed to jSerialComm.
 */
public class UnsupportedCommOperationException extends Exception {

	public UnsupportedCommOperationException(String s) {
		super(s);
	}
}

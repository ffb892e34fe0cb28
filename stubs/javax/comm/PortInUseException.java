package javax.comm;

/**
 * Replacement for the Java Communications API's PortInUseException (no registry serves javax.comm);
 * the serial-port work is handed to jSerialComm.
 */
public class PortInUseException extends Exception {

	public PortInUseException(String s) {
		super(s);
	}
}

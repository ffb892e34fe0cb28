package quicktime;

/**
 * Stand-in for QuickTime for Java's QTException (QuickTime is a media renderer no registry
 * serves): a failed QuickTime call.
 */
public class QTException extends Exception {

	public QTException(String s) {
		super(s);
	}
}

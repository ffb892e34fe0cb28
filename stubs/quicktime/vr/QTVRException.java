package quicktime.vr;

import quicktime.QTException;

/**
 * Stand-in for QuickTime for Java's QTVRException (QuickTime is a media renderer no registry
 * serves): a failed QTVR call.
 */
public class QTVRException extends QTException {

	public QTVRException(String s) {
		super(s);
	}
}

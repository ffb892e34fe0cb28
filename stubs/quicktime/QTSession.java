package quicktime;

/**
 * Stand-in for QuickTime for Java's QTSession (QuickTime is a media renderer no registry serves):
 * there is no native QuickTime to open, so the calls only let the project's code run.
 */
public class QTSession {

	public static void open() throws QTException {
	}

	public static void close() {
	}

	public static void initializeVR() throws QTException {
	}
}

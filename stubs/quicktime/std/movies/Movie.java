package quicktime.std.movies;

import java.awt.Component;

import quicktime.QTException;
import quicktime.io.OpenMovieFile;
import quicktime.io.QTFile;

/**
 * Stand-in for QuickTime for Java's Movie (QuickTime is a media renderer no registry serves):
 * it decodes nothing, it only keeps its file and the view that its QTVR instance sets.
 */
public class Movie {

	/** the stand-in's view: the pan and tilt last set by a QTVRInstance, and the canvas showing them */
	public float panAngle, tiltAngle;
	public Component display;

	private final QTFile file;

	private Movie(QTFile file) {
		this.file = file;
	}

	public static Movie fromFile(OpenMovieFile file) throws QTException {
		return new Movie(file.getFile());
	}

	public Track getQTVRTrack(int index) throws QTException {
		return new Track();
	}

	public QTFile getFile() {
		return file;
	}
}

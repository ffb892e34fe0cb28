package quicktime.vr;

import quicktime.QTException;
import quicktime.std.movies.Movie;
import quicktime.std.movies.MovieController;
import quicktime.std.movies.Track;

/**
 * Stand-in for QuickTime for Java's QTVRInstance (QuickTime is a media renderer no registry
 * serves): it keeps the pan and tilt and hands them to its movie's canvas on update.
 */
public class QTVRInstance {

	private final Movie movie;
	private float panAngle, tiltAngle;

	public QTVRInstance(Track track, MovieController controller) throws QTException {
		this.movie = controller.getMovie();
	}

	public void setPanAngle(float panAngle) throws QTVRException {
		this.panAngle = panAngle;
	}

	public void setTiltAngle(float tiltAngle) throws QTVRException {
		this.tiltAngle = tiltAngle;
	}

	public void update(int flag) throws QTVRException {
		movie.panAngle = panAngle;
		movie.tiltAngle = tiltAngle;
		if (movie.display != null) movie.display.repaint();
	}
}

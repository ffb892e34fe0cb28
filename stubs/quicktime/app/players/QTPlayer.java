package quicktime.app.players;

import quicktime.QTException;
import quicktime.std.movies.MovieController;

/**
 * Stand-in for QuickTime for Java's QTPlayer (QuickTime is a media renderer no registry serves):
 * it holds its controller; the stand-in draws no controller bar.
 */
public class QTPlayer {

	private final MovieController controller;

	public QTPlayer(MovieController controller) throws QTException {
		this.controller = controller;
	}

	public void setControllerVisible(boolean visible) throws QTException {
	}

	public MovieController getMovieController() {
		return controller;
	}
}

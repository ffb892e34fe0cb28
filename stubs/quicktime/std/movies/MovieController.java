package quicktime.std.movies;

import quicktime.QTException;

/**
 * Stand-in for QuickTime for Java's MovieController (QuickTime is a media renderer no registry
 * serves): it holds its movie; the stand-in has no keys to enable.
 */
public class MovieController {

	private final Movie movie;

	public MovieController(Movie movie) throws QTException {
		this.movie = movie;
	}

	public void setKeysEnabled(boolean enabled) throws QTException {
	}

	public void setControllerKeysEnabled(boolean enabled) throws QTException {
	}

	public Movie getMovie() throws QTException {
		return movie;
	}
}

package quicktime.std.movies;

/**
 * Stand-in for QuickTime for Java's Track (QuickTime is a media renderer no registry serves):
 * a track of a movie, which the stand-in does not decode.
 */
public class Track {

	Track() {
	}
}

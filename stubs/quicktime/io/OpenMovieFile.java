package quicktime.io;

import quicktime.QTException;

/**
 * Stand-in for QuickTime for Java's OpenMovieFile (QuickTime is a media renderer no registry
 * serves): a movie file opened for reading.
 */
public class OpenMovieFile {

	private final QTFile file;

	private OpenMovieFile(QTFile file) {
		this.file = file;
	}

	/**
	 * @throws QTException for a file that cannot be read
	 */
	public static OpenMovieFile asRead(QTFile file) throws QTException {
		if (!file.isFile() || !file.canRead()) throw new QTException("cannot read " + file);
		return new OpenMovieFile(file);
	}

	public QTFile getFile() {
		return file;
	}
}

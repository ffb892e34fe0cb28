package quicktime.io;

import java.awt.FileDialog;
import java.awt.Frame;
import java.io.File;

import quicktime.QTException;

/**
 * Stand-in for QuickTime for Java's QTFile (QuickTime is a media renderer no registry serves):
 * a movie file, picked with an AWT file dialog.
 */
public class QTFile extends File {

	/** 'MooV', the QuickTime movie file type */
	public static final int[] kStandardQTFileTypes = { 0x4D6F6F56 };

	public QTFile(String path) {
		super(path);
	}

	/**
	 * asks the user for a file; the stand-in shows every file, whatever the types
	 *
	 * @throws QTException when the user cancels
	 */
	public static QTFile standardGetFilePreview(int[] types) throws QTException {
		FileDialog fd = new FileDialog((Frame) null, "open movie", FileDialog.LOAD);
		fd.setVisible(true);
		if (fd.getFile() == null) throw new QTException("no file chosen");
		return new QTFile(new File(fd.getDirectory(), fd.getFile()).getPath());
	}
}

package quicktime.app.display;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;

import quicktime.QTException;
import quicktime.app.players.QTPlayer;
import quicktime.std.movies.Movie;

/**
 * Stand-in for QuickTime for Java's QTCanvas (QuickTime is a media renderer no registry serves):
 * instead of the movie it shows the movie's file name and the pan and tilt of its QTVR view.
 */
public class QTCanvas extends Canvas {

	private QTPlayer client;

	public void setClient(QTPlayer client, boolean layoutFlag) throws QTException {
		this.client = client;
		client.getMovieController().getMovie().display = this;
		repaint();
	}

	public QTPlayer getClient() {
		return client;
	}

	public void paint(Graphics g) {
		g.setColor(Color.black);
		g.fillRect(0, 0, getWidth(), getHeight());
		if (client == null) return;
		try {
			Movie movie = client.getMovieController().getMovie();
			g.setColor(Color.white);
			g.drawString(movie.getFile().getName(), 20, 30);
			g.drawString("pan: " + movie.panAngle + "  tilt: " + movie.tiltAngle, 20, 50);
		} catch (QTException e) {
		}
	}
}

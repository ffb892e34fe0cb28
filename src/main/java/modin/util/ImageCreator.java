package modin.util;

import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;

/**
 * this class creates an image outside an applet
 */

public class ImageCreator
{
	protected Image image = null;
	
	/**
	 * One hidden frame is shared by every instance; it is never shown.
	 */
	private static Frame peer = new Frame();

	static
	{
		// addNotify gives the shared frame a native peer; without one, createImage returns null.
		peer.addNotify();
	}

	/**
	 *	creates an image
	 */	
	public ImageCreator(int width, int height) 
	{
		image = peer.createImage(width, height);
	}

	/**
	 *	returns the graphics object of the image
	 */
	public Graphics getGraphics() 
	{
		return image.getGraphics();
	}

	/**
	 *	returns the image object
	 */
	public Image getImage() 
	{
		return image;
	}
}

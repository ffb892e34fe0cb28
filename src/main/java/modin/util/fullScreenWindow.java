package modin.util;

import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;

/**
 * this class represents an apparently fullscreen window
 */

public class fullScreenWindow extends Window 
{
	public fullScreenWindow(Frame parent) 
	{
		super(parent);
	}
	
	/**
	  * shows a fullscreen window
	  */
	public void Show()
	{
		// A Window has no border, so screen size placed at 0,0 covers the whole display.
		setSize(Toolkit.getDefaultToolkit().getScreenSize().width,
				Toolkit.getDefaultToolkit().getScreenSize().height); 
		setVisible(true);
		setLocation(0,0);
		requestFocus();
		toFront();
	}

	/**
	  * shows a defined window size
	  */
	public void Show(int width, int height)
	{
		// The same steps with a caller-given size, placed top-left and not centred.
		setSize(width,height); 
		setVisible(true);
		setLocation(0,0);
		requestFocus();
		toFront();
	}

	/**
	  * hides this window
	  */
	public void Hide()
	{
		setVisible(false);
	}
}

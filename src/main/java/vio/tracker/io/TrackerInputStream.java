package vio.tracker.io;

import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps this object around the tracker serial-port InputStream.
 * Use this class to read in the InputStream.
 * 
 *
 */
public class TrackerInputStream {
	InputStream in;
	String asciiTrackerData;

	public TrackerInputStream(InputStream in) {
		this.in = in;
	}
	
	/**
	 * removes garbage from InputStream if there is any.
	 */
	public void readGarbage() {
		
	    try{  
			// Drains only bytes already buffered. Bytes that arrive after available() reaches 0
			// stay in the stream. I/O errors end the drain quietly.
			while (in.available()>0 ) {
				in.read();
	    	}
		}catch(IOException ioe){ 
	    }		
	}	
	
	/**
	 * reads in the version from the tracker. This is a way to ensure that there is a tracker on the connection.
	 * @return version retruned as a string.
	 * @throws TrackerIOException
	 */
	public String readVersion() throws TrackerIOException{
		try {
			// Gives the tracker 50 ms to start replying before the buffer is read.
			Thread.sleep(50);
		}
		catch (InterruptedException e) {}
		
		StringBuffer sb = new StringBuffer();
		// Three passes with a 1 ms pause per byte collect a reply that arrives in pieces. An empty
		// result means nothing arrived or an I/O error occurred.
		for (int i=0; i < 3; i++) {
			try {
				while ((in.available()) > 0 ) {
					sb.append((char)in.read());
					try {
						Thread.sleep(1);
					}
					catch (InterruptedException e) {}		
				}
			}
			catch (IOException ioe) {
				return "";
			}
		}
		return new String(sb);
	}
	
	/**
	 * checks if there is an valid answer from the tracker or not, after a command was sent.
	 * @return true when the tracker acknowledged.
	 */
	public  boolean checkAnswer() {
		int r = 0; 
		try {
			// Only the last buffered byte is kept. With nothing buffered r stays 0 and the result
			// is false.
			while ((in.available()) > 0 ) 
				r = in.read();		
		}
		catch (IOException ioe) {
			return false;
		}
		if ((char)r == 'O') return true;
		else return false;
	}

}

package vio.tracker.io;

/**
 * is thrown when a tracker cannot be found on a serialport.
 * 
 *
 */
public class TrackerNotFoundException extends Exception {

	/**
	 * Constructors are package-private, so only vio.tracker.io code such as TrackerScanner throws
	 * it.
	 */
	TrackerNotFoundException(){
	}
	TrackerNotFoundException(String s){
		super(s);
	}

}

package vio.tracker.io;

/**
 * is thrown when tracker does not give back ackknowledging answers to serial port.
 * 
 *
 */
public class TrackerIOException extends Exception {

	/**
	 * Package-private constructors, so only vio.tracker.io classes can create it.
	 */
	TrackerIOException(){
	}
	TrackerIOException(String s){
		super(s);
	}

}

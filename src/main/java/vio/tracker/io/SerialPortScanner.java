package vio.tracker.io;

import java.util.Enumeration;
import java.util.Vector;

import javax.comm.CommPortIdentifier;

/**
 * finds all serial ports on a system
 * 
 *
 */
public class SerialPortScanner {

	public static void main(String[] args) {
		findActiveSerialPorts(true);
	}

	/**
	 * Finds all ActiveSerialPorts on a System.
	 * 
	 * @param verbose
	 *		prints every found port when true
	 * @return Enumeration with the CommPortIdentifiers of all serial ports
	 */
	public static Enumeration findActiveSerialPorts(boolean verbose) {
		Vector v1 = new Vector();
		try {
			CommPortIdentifier i = null;

			Enumeration portIdentifiers = CommPortIdentifier.getPortIdentifiers();
			while (portIdentifiers.hasMoreElements()) {
				i = (CommPortIdentifier) portIdentifiers.nextElement();
				if (i.getPortType() == CommPortIdentifier.PORT_SERIAL) {
					if(verbose)System.out.println("found SerialPort "+i.getName());
					v1.addElement(i);
				}
			}
		} catch (Exception e) {
		}
		return v1.elements();
	}
}

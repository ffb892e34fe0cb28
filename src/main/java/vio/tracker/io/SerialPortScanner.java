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
		Vector serialPorts = new Vector();
		try {
			CommPortIdentifier cpi = null;

			Enumeration portIdentifiers = CommPortIdentifier.getPortIdentifiers();
			while (portIdentifiers.hasMoreElements()) {
				cpi = (CommPortIdentifier) portIdentifiers.nextElement();
				if (cpi.getPortType() == CommPortIdentifier.PORT_SERIAL) {
					if(verbose)System.out.println("found SerialPort "+cpi.getName());
					serialPorts.addElement(cpi);
				}
			}
		} catch (Exception e) {
		}
		return serialPorts.elements();
	}
}

package javax.comm;

import java.io.File;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Replacement for the Java Communications API's CommPortIdentifier (no registry serves
 * javax.comm): lists, finds and opens serial ports through jSerialComm.
 */
public class CommPortIdentifier {

	public static final int PORT_SERIAL = 1;

	/** owners of the ports opened in this program, by port name */
	private static final Map<String, String> owners = new HashMap<String, String>();

	private final String name;

	private CommPortIdentifier(String name) {
		this.name = name;
	}

	/**
	 * @return every serial port the system lists
	 */
	public static Enumeration getPortIdentifiers() {
		Vector<CommPortIdentifier> v = new Vector<CommPortIdentifier>();
		for (com.fazecast.jSerialComm.SerialPort p : com.fazecast.jSerialComm.SerialPort.getCommPorts())
			v.addElement(new CommPortIdentifier(p.getSystemPortPath()));
		return v.elements();
	}

	/**
	 * @param portName a listed port's name, or the path of a serial device
	 */
	public static CommPortIdentifier getPortIdentifier(String portName) throws NoSuchPortException {
		for (com.fazecast.jSerialComm.SerialPort p : com.fazecast.jSerialComm.SerialPort.getCommPorts())
			if (portName.equals(p.getSystemPortPath()) || portName.equals(p.getSystemPortName()))
				return new CommPortIdentifier(p.getSystemPortPath());
		if (new File(portName).exists()) return new CommPortIdentifier(portName);
		throw new NoSuchPortException(portName);
	}

	public String getName() {
		return name;
	}

	public int getPortType() {
		return PORT_SERIAL;
	}

	public String getCurrentOwner() {
		synchronized (owners) {
			return owners.get(name);
		}
	}

	/**
	 * Opens the port, waiting up to timeout ms for its owner in this program to close it.
	 *
	 * @throws PortInUseException when it stays held, here or by another program, or is gone
	 */
	public CommPort open(String appname, int timeout) throws PortInUseException {
		long end = System.currentTimeMillis() + timeout;
		synchronized (owners) {
			while (owners.containsKey(name)) {
				long left = end - System.currentTimeMillis();
				if (left <= 0) throw new PortInUseException(name);
				try {
					owners.wait(left);
				} catch (InterruptedException e) {
					throw new PortInUseException(name);
				}
			}
			com.fazecast.jSerialComm.SerialPort port;
			try {
				port = com.fazecast.jSerialComm.SerialPort.getCommPort(name);
			} catch (com.fazecast.jSerialComm.SerialPortInvalidPortException e) {
				throw new PortInUseException(name);
			}
			if (!port.openPort()) throw new PortInUseException(name);
			port.setComPortTimeouts(com.fazecast.jSerialComm.SerialPort.TIMEOUT_READ_BLOCKING, 0, 0);
			owners.put(name, appname);
			return new SerialPort(port, this);
		}
	}

	void release() {
		synchronized (owners) {
			owners.remove(name);
			owners.notifyAll();
		}
	}
}

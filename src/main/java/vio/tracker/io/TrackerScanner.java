/*
 * Tries each serial port listed by SerialPortScanner and returns the identifier of the first one
 * where a tracker acknowledges. Each port is opened, set to 19200 baud 8N1, sent the R command
 * repeatedly through TrackerOutputStream and checked through TrackerInputStream, then closed again
 * before moving on or returning.
 */
package vio.tracker.io;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Enumeration;

import javax.comm.CommPortIdentifier;
import javax.comm.PortInUseException;
import javax.comm.SerialPort;
import javax.comm.UnsupportedCommOperationException;

/**
 * tries to find a tracker on all active (COM)-Ports.
 * 
 *
 */
public class TrackerScanner{

	/**
	 * is doing the scanning on the serialport to find the tracker.
	 * @return the SerialPort CommPortIdentifier with the tracker on it.
	 * @throws TrackerNotFoundException if no tracker could be found.
	 */
	public static CommPortIdentifier findTracker(boolean verbose) throws TrackerNotFoundException{
		Enumeration ports = SerialPortScanner.findActiveSerialPorts(verbose);
		SerialPort serialPort = null;
		
		while(ports.hasMoreElements()){
			CommPortIdentifier cpi = (CommPortIdentifier)ports.nextElement();
			
	    	try{
	    		
	    		if(verbose)System.out.println("testing port "+cpi.getName());
	      	 	
	    		// Waits up to 100 ms for the port; if another owner holds it, PortInUseException
	    		// moves on to the next port.
	    		serialPort = (SerialPort)cpi.open( "vio.tracker.io.TrackerScanner", 100 );
	    		serialPort.setSerialPortParams(
		    		19200,
		        	SerialPort.DATABITS_8,
		        	SerialPort.STOPBITS_1,
		        	SerialPort.PARITY_NONE);
	 		
	 			TrackerInputStream tis = new TrackerInputStream(serialPort.getInputStream());
	    		TrackerOutputStream tos = new TrackerOutputStream(new PrintStream(serialPort.getOutputStream()));

	    		// Up to 100 tries 10 ms apart, so a silent port gets roughly one second plus send
	    		// time.
	    		for(int i=0; i<100; i++){
	    		
	    			tos.sendCommand("R");
	    			        	 	
		    		// checkAnswer drains what has arrived and is true only when the last byte read
		    		// is 'O'.
		    		if(tis.checkAnswer()){
						if(verbose)System.out.println("tracker found on port "+cpi.getName());
						serialPort.close();
						return cpi;
					}
					
					try{
						Thread.sleep(10);
					}catch(InterruptedException ie){}
				}
				serialPort.close();		
			}
			catch(PortInUseException piue){
				System.out.println(cpi.getName()+" is already in use by "+cpi.getCurrentOwner());
				continue;
			}catch(UnsupportedCommOperationException ucoe){
				System.out.println(ucoe);
				serialPort.close();
			}catch(IOException ioe){
				System.out.println(ioe);
				serialPort.close();
	    	}
	    }		
	    // Reached when no listed port answered, including when there is no serial port at all.
	    throw new TrackerNotFoundException();
	}

}

package vio.tracker.io;

import java.io.DataInputStream;
import java.io.PrintStream;

/**
 * reads in the tracker data from the TrackerInputStream.
 * 
 *
 */
public class TrackerReader extends Thread {
	DataInputStream in;
	PrintStream out; 
	int avail ;
	int dead = 0;
	public volatile boolean running = true;
	volatile String asciiTrackerData = "FF 0000 0000 0000 FF";
	
	public TrackerReader(DataInputStream in, PrintStream out) {
		this.in = in;
		this.out = out;
	}
	
	/**
	 * reads the inputstream line by line and keeps open the data pipeline. 
	 */
	public void run() {
		// A single 'S' requests data before polling starts.
		out.print("S");
		while (running) {
			try {
				// Assumes about 20 bytes per record: 45 bytes available gives 2 readLine calls,
				// and exactly 20 gives none.
				avail = in.available()/20 ;
				if (in.available()>20){
					for (int i=0; i<avail; i++) {
						asciiTrackerData = in.readLine();
						dead = 0;		
					}
				}
				else { 
					++dead;
					// running becomes false, and the loop ends, after more than 10 consecutive polls
					// with 20 bytes or fewer, which is about 220 ms.
					if (dead > 10) running = false;
				}
				Thread.sleep(20);
			}
			catch (Exception e) {
				running = false;
			}
			
		}
	}
	
	
	/**
	 * @return the asciiTrackerDatas stored in the global variable asciiTrackerData
	 */
	public String getData() {
		return asciiTrackerData;
	}
	
}

package vio.util;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import modin.util.fullScreenWindow;

import quicktime.QTSession;
import quicktime.app.display.QTCanvas;
import quicktime.app.players.QTPlayer;
import quicktime.io.OpenMovieFile;
import quicktime.io.QTFile;
import quicktime.std.movies.Movie;
import quicktime.std.movies.MovieController;
import quicktime.vr.QTVRException;
import quicktime.vr.QTVRInstance;

import vio.tracker.TrackerData;
import vio.tracker.TrackerManager;
import vio.tracker.TrackerManagerException;

/**
 * Shows a QuickTime VR movie whose pan and tilt follow the tracker. Any key closes it.
 */
public class qtvrCanvas extends QTCanvas implements Runnable {
		
	private QTPlayer myQTPlayer;
	private QTVRInstance myQTVRInstance;
	private OpenMovieFile movieFile;
	private QTFile qtf;
	private TrackerManager tracker;
	private TrackerData myTrackerData;
	private TrackerData lastTrackerData;

	private float panAngle;
	private float tiltAngle;

	private fullScreenWindow fsw;

	volatile Thread myThread = null;
	
	public qtvrCanvas(QTFile qtf, fullScreenWindow fsw, TrackerManager tracker) {
		this.fsw = fsw;
		this.tracker = tracker;
		this.qtf = qtf;
	    this.setSize(640,490);
        fsw.add(this);

	    myTrackerData = new TrackerData();
	    lastTrackerData = new TrackerData();

		addKeyListener(new KeyAdapter() {
	      public void keyPressed(KeyEvent evt) {
	      	formKeyPressed(evt);
	      }
		});	    

		try {

			OpenMovieFile openedFile = OpenMovieFile.asRead (qtf);
			Movie myMovie = Movie.fromFile(openedFile);
			MovieController mController = new MovieController(myMovie);
			myQTPlayer = new QTPlayer(mController);

            this.setClient(myQTPlayer, true);

			// Controller keys and the controller bar are off, so only the tracker moves the view.
			mController.setKeysEnabled(false);
			mController.setControllerKeysEnabled(false);
			myQTPlayer. setControllerVisible (false);

		} catch (Exception e) {
			e. printStackTrace ();
			QTSession.close ();
		}
	}
    /**
     * The thread is told to stop before the tracker is closed and nulled; its loop ends at its next
     * pass, and a heal under way closes the tracker that it opens.
     */
    public void formKeyPressed(KeyEvent evt) {
		stop();
	    fsw.remove(this);
	    fsw.Hide();
	    fsw = null;
  	  	tracker.close();
  	  	tracker = null;
	}
	public void run() {
		try {
			// VR must be initialized before the QTVRInstance is built from QTVR track 1.
			QTSession.initializeVR ();
			MovieController mController = myQTPlayer. getMovieController ();
			myQTVRInstance = new QTVRInstance (mController.getMovie ().getQTVRTrack (1),
				mController);
		} catch (Exception e) {
			e.printStackTrace ();
			QTSession.close ();
		}
		// The full-screen window is shown from the worker thread, after the VR instance is built
		// or has failed.
		fsw.Show(640, 480);
		
		String trackerPortName = tracker.getTrackerPortName();
		while (myThread != null) {
		    try {
		        myTrackerData = tracker.getTrackerData();
		        panAngle = myTrackerData.yawAngle;
		        // Unlike panoCanvas, yaw is not negated: -30 becomes 330. Pitch passes straight
		        // through as tilt.
		        if (panAngle < 0) panAngle = 360+panAngle;
		        tiltAngle = myTrackerData.pitchAngle;

		    } catch (TrackerManagerException e) {
		    	// tracker disconnect handling

				tracker.close();
				tracker = null;
				boolean connected=false;
				// Retries on the same port without pause until init succeeds or the view is closed.
				// The view keeps its last pan and tilt meanwhile.
				TrackerManager healed = null;
				while (!connected && myThread != null){
					tracker = healed = new TrackerManager(trackerPortName, false);
					connected = healed.init();
					if (!connected)System.out.println("please check the tracker ...");
				}		
				// a view closed during the heal closes the tracker that the heal opened;
				// formKeyPressed may have closed it already
				if (connected && myThread == null) try { healed.close(); } catch (Exception f) {}
		    }
            // Pan and tilt are pushed only when TrackerData.equals reports a changed reading.
            if(!myTrackerData.equals(lastTrackerData)) {	
				try {
					myQTVRInstance.setPanAngle(panAngle);
					myQTVRInstance.setTiltAngle(tiltAngle);
					myQTVRInstance.update(0);
				} catch (QTVRException e) {
				}
			}
				
			lastTrackerData = myTrackerData;
			try {
				Thread.sleep (40);
			}
			catch ( Exception e ) {}					
		}
	}


	public void start() {

		if (myThread == null)
        {
		    myThread = new Thread(this);
			myThread.start();
		}
	}
	public void stop() {

		if (myThread != null)
 		{
			myThread=null;
			// Stopping ends the QuickTime session as well as the thread's loop.
			QTSession. close ();
		}
	}
}

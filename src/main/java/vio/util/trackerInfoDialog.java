/*
 * Shows a modal dialog with fixed layout that lists a tracker's serial number, hardware version
 * and firmware version, taken from a TrackerInfo. The numbers are first turned into strings. Each
 * string is then placed as a label beside a bold caption at an absolute pixel position. The OK
 * button and the window's close box both dispose the dialog.
 */
package vio.util;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import vio.tracker.TrackerInfo;

public class trackerInfoDialog extends Dialog{
	
	
	public trackerInfoDialog(Frame f, TrackerInfo ti) {
		super(f, true);
		setLayout(null);
		// Built hidden; the caller shows it, and because the dialog is modal that call waits until
		// OK or close disposes it.
		setVisible(false);			
		setSize(210,100);
		setLocation(215,190);
		setBackground(Color.lightGray);
		setTitle("info...");
		// The field initializers below run before this body, so these assignments replace their
		// empty defaults.
		serialNr = Integer.toString(ti.serialNumber);
		hardNr = Float.toString(ti.hardwareVersion);
		firmNr = Float.toString(ti.firmwareVersion);
			
		headlineLabel =  new Label("Virtual-io Headtracker", Label.LEFT);
		headlineLabel.setBounds(10, 25, 190, 20);
		headlineLabel.setFont(new Font("Dialog", Font.BOLD, 18));
		add(headlineLabel);
		
		serialLabel =  new Label("SerialNumber:", Label.LEFT);
		serialLabel.setBounds(10, 50, 85, 15);
		serialLabel.setFont(new Font("Dialog", Font.BOLD, 12));
		add(serialLabel);
		serialNrLabel =  new Label(serialNr, Label.LEFT);
		// Value labels are 40 pixels wide from x 100, ending at x 140, just left of the OK button
		// at x 145.
		serialNrLabel.setBounds(100, 50, 40, 15);
		add(serialNrLabel);
	
		hardLabel =  new Label("HardwareVers:", Label.LEFT);
		hardLabel.setBounds(10, 65, 85, 15);
		hardLabel.setFont(new Font("Dialog", Font.BOLD, 12));
		add(hardLabel);
		hardNrLabel =  new Label(hardNr, Label.LEFT);
		hardNrLabel.setBounds(100, 65, 40, 15);
		add(hardNrLabel);

		firmLabel =  new Label("FirmwareVers:", Label.LEFT);
		firmLabel.setBounds(10, 80, 85, 15);
		firmLabel.setFont(new Font("Dialog", Font.BOLD, 12));
		add(firmLabel);
		firmNrLabel =  new Label(firmNr, Label.LEFT);
		firmNrLabel.setBounds(100, 80, 40, 15);
		add(firmNrLabel);
		
		okButton =  new Button();
		okButton.setLabel("OK");
		okButton.setBounds(145, 70, 50, 25);
		add(okButton);

		this.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
				dispose();
            }
        });
        
		okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
				dispose();
            }
        });
	}
	
	private Label headlineLabel;
	private Label serialLabel;
	private Label serialNrLabel;
	private Label hardLabel;
	private Label hardNrLabel;
	private Label firmLabel;
	private Label firmNrLabel;
	
	private String serialNr = "";
	private String hardNr = "";
	private String firmNr = "";
		
	private Button okButton;

}

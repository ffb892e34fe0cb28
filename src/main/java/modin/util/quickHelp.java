/*
 * Builds a non-modal help dialog with a read-only, vertically scrolling text area that the caller
 * fills piece by piece, and a headline and OK button along the bottom. Closing the window or
 * pressing OK disposes it.
 */
package modin.util;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * a quick help dialog
 */

public class quickHelp extends Dialog	
{
	private Label headlineLabel;
	private TextArea txt;
	private Button okButton;

	/**
	  * makes a new quickhelp dialog
	  */
	public quickHelp(Frame parent)
	{
		// false makes the dialog non-modal, so the parent frame stays usable while help is open.
		super(parent, false);
		setLayout(null);
		setVisible(false);
		setSize(320,250);
		setLocation(170,115);  
    	setBackground(Color.lightGray);  
    	setTitle("QuickHelp");
    	
    	headlineLabel = new Label("modin QuickHelp", Label.LEFT);
        // The headline sits at y 220 beside the OK button, below the text area, which spans y 25
        // to 215.
        headlineLabel.setBounds(10, 220, 240, 20);
        headlineLabel.setFont(new Font("Dialog", Font.BOLD, 18));
        add(headlineLabel);
        
        txt = new TextArea("",10,10,TextArea.SCROLLBARS_VERTICAL_ONLY);
        txt.setBounds(10,25,300,190);
        txt.setEditable(false);
        txt.setBackground(Color.white);
        add(txt);
        
        okButton = new Button();
        okButton.setLabel("OK");
        okButton.setBounds(260, 220, 50, 25);
        add(okButton);

        addWindowListener(new WindowAdapter() 
        {
            public void windowClosing(WindowEvent e) 
            {
                dispose();
            }
        });
        
        okButton.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {
                dispose();
            }
        });
	}


	/**
	  * sets the headline string of the dialog
	  */
	public void setHeadline(String l)
	{
		// Adds a fixed suffix, so passing trackerPano gives the headline trackerPano QuickHelp.
		headlineLabel.setText(l + " QuickHelp");
	}

	/**
	  * appends a line to the help text
	  */
	public void appendLine(String s)
	{
		// TextArea.append adds no line break, so callers include their own newline characters.
		txt.append(s);
	}
}

package modin.util;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * an about dialog
 */

public class aboutDialog extends Dialog	
{
	private Label headlineLabel;
	private Label copyrightLabel;
	private Label urlLabel;
	private Button okButton;

	/**
	  * makes a new about dialog
	  */
	public aboutDialog(Frame parent, String title, boolean modal)
	{
		// The title parameter is passed to setTitle below rather than to the superclass
		// constructor.
		super(parent, modal);          
		// With no layout manager, every component added below needs explicit bounds inside the 240
		// by 120 window to appear.
		setLayout(null);
		setVisible(false);
		setSize(240,120);
		setLocation(220,180);  
    	setBackground(Color.lightGray);  
    	setResizable(false);
    	setTitle(title);
    	
    	headlineLabel = new Label("aboutDialog", Label.CENTER);
        headlineLabel.setBounds(10, 25, 220, 20);
        headlineLabel.setFont(new Font("Dialog", Font.BOLD, 18));
        add(headlineLabel);
        
        copyrightLabel = new Label("(c) 2002 by Example Author", Label.CENTER);
        copyrightLabel.setBounds(10, 50, 220, 15);
        add(copyrightLabel);
        
        urlLabel = new Label("http://project.example/", Label.CENTER);
        urlLabel.setBounds(10, 65, 220, 15);
        add(urlLabel);
        
        okButton = new Button();
        okButton.setLabel("OK");
        okButton.setBounds(75, 85, 90, 25);
        add(okButton);

        // Closing disposes the dialog rather than only hiding it, so its native resources are
        // released until it is shown again.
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
	public void setHeadline(String head)
	{
		// Replaces the constructor's placeholder text; the label keeps its fixed 220-pixel width
		// whatever the new text's length.
		headlineLabel.setText(head);
	}

	/**
	  * sets the copyright string of the dialog
	  */
	public void setCopyright(String copy)
	{
		copyrightLabel.setText(copy);
	}

	/**
	  * sets the url string of the dialog
	  */
	public void setUrl(String url)
	{
		urlLabel.setText(url);
	}
}

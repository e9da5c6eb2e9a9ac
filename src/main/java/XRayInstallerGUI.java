/*
 * Builds a fixed-size, always-on-top window with an indeterminate progress bar and starts the
 * MCInstaller worker from the constructor, so installing begins as soon as main creates the frame.
 */
import java.awt.Dimension;
import java.awt.GridBagLayout;

import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

public class XRayInstallerGUI extends JFrame
{
	XRayInstallerGUI()
	{
		JProgressBar progress = new JProgressBar();
		progress.setPreferredSize(new Dimension(260, 50));
		progress.setIndeterminate(true);
		progress.setString("Installing XRay...");
		progress.setStringPainted(true);
		this.setTitle("Installing XRay...");
		this.setLocationRelativeTo(null);
		// Closing is ignored so the window stays up mid-install; MCInstaller.done disposes it.
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.setResizable(false);
		this.setAlwaysOnTop(true);
		this.setLayout(new GridBagLayout());
		this.add(progress);
		this.pack();
		
		new MCInstaller().execute();
	}
}

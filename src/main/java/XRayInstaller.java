/*
 * Entry point of the installer: reads the bundled install.txt, whose first line is the game
 * version and whose other non-blank lines are resource names to inject, and checks each name is
 * bundled. It then derives source and target jar and json paths under the game directory, clears
 * old output and opens XRayInstallerGUI on the event thread, whose constructor starts MCInstaller.
 * The static fields set here are the state that worker reads.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.HashSet;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class XRayInstaller
{
	/**
	 * Assigned on the event thread by main and used by MCInstaller.done to parent its dialogs and
	 * close the window.
	 */
	public static XRayInstallerGUI mainFrame;
	public static File mcDir = null, inJar = null, inJson = null, outJar = null, outJson = null;
	public static HashSet<String> modFiles = new HashSet<String>();
	public static String mcVersion;
	
	public static void main(String[] args)
	{
		setLookAndFeel("Nimbus");		
		try
		{
			InputStream install = XRayInstaller.class.getResourceAsStream("install.txt");
			BufferedReader installreader = new BufferedReader(new InputStreamReader(install));
			String line = installreader.readLine();
			// An empty install.txt counts as corrupt; a missing install.txt makes install null, so
			// building the reader throws and lands in the same catch.
			if (line == null) throw new Exception();
			mcVersion = line.trim();
			while ((line = installreader.readLine()) != null)
			{
				line = line.trim();
				if (!line.isEmpty())
					modFiles.add(line);
			}
			installreader.close();
		}
		catch (Exception e)
		{
			JOptionPane.showMessageDialog(null, "XRayInstaller corrupt!", "Error", JOptionPane.ERROR_MESSAGE);
			System.exit(1);
		}
		
		// Checked before any file is touched, so a bundle missing a listed resource exits without
		// writing anything.
		for (String s: modFiles)
		{
			if (XRayInstaller.class.getResource(s) == null)
			{
				JOptionPane.showMessageDialog(null, "XRayInstaller corrupt!", "Error", JOptionPane.ERROR_MESSAGE);
				System.exit(1);
			}
		}
		
		mcDir = getMCDirectory();		
		// Example: version "1.0" reads versions/1.0/1.0.jar and writes
		// versions/1.0-XRay/1.0-XRay.jar.
		inJar = new File(mcDir, "versions/" + mcVersion + "/" + mcVersion + ".jar");
		inJson = new File(mcDir, "versions/" + mcVersion + "/" + mcVersion + ".json");
		outJar = new File(mcDir, "versions/" + mcVersion + "-XRay/" + mcVersion + "-XRay.jar");
		outJson = new File(mcDir, "versions/" + mcVersion + "-XRay/" + mcVersion + "-XRay.json");
		
		if (!inJar.exists() || !inJson.exists())
		{
			JOptionPane.showMessageDialog(null, "Could not find Minecraft " + mcVersion + "!", "Error", JOptionPane.ERROR_MESSAGE);
			System.exit(1);
		}
		
		// Old output is deleted up front; mkdirs on the jar's parent also creates the json's
		// folder, since both targets share it.
		if (outJar.exists()) outJar.delete();
		if (outJson.exists()) outJson.delete();
		outJar.getParentFile().mkdirs();
		
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				try
				{
					mainFrame = new XRayInstallerGUI();
					mainFrame.setVisible(true);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}
	
	/** This is the thing that will get the Minecraft directory. */	 
	public static File getMCDirectory()
	{
		String osName = System.getProperty("os.name").toLowerCase();
		// Without a user.home property the folder resolves against the current directory.
		String userHome = System.getProperty("user.home", ".");
		File workingDirectory;		
		if (osName.contains("win"))
		{
			String applicationData = System.getenv("APPDATA");
			String folder = applicationData != null ? applicationData : userHome;
			workingDirectory = new File(folder, ".minecraft/");
		}
		else if (osName.contains("mac"))
		{
			workingDirectory = new File(userHome, "Library/Application Support/minecraft");
		}
		else if (osName.contains("linux") || osName.contains("unix"))
		{
			workingDirectory = new File(userHome, ".minecraft/");
		}
		else
		{
			workingDirectory = new File(userHome, "minecraft/");
		}		
		return workingDirectory;
	}
	
	/**
	 * Leaves the default look and feel in place when no installed one has the given name or
	 * setting it throws.
	 */
	private static void setLookAndFeel(String laf)
	{
		try
		{
			for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels())
			{
				if (laf.equals(info.getName()))
				{
					UIManager.setLookAndFeel(info.getClassName());
					return;
				}
			}
		}
		catch (Exception e) {}
	}
	
	/**
	 * Copies until read returns -1 and returns the byte total; neither stream is closed, which
	 * lets MCInstaller keep writing further entries to the same jar stream.
	 */
	public static long copyStream(InputStream input, OutputStream output) throws IOException
	{
		byte[] buffer = new byte[4096];
		long count = 0;
		int n = 0;
		while (-1 != (n = input.read(buffer)))
		{
			output.write(buffer, 0, n);
			count += n;
		}
		return count;
	}
}

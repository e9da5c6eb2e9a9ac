/*
 * Runs the install work off the Swing event thread and reports the outcome. doInBackground first
 * writes a patched copy of the game jar and then a copy of the version descriptor with its id
 * renamed. Both steps use the paths, file list and version string that XRayInstaller.main sets
 * before the progress window starts this worker. done hides the progress frame, shows a success or
 * error dialog, and disposes the frame in every case.
 */
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

public class MCInstaller extends SwingWorker<Void, Void>
{
	@Override
	protected Void doInBackground() throws Exception
	{
		PatchClassFiles();
		CreateNewJson();
		return null;
	}

	@Override
	protected void done()
	{
		XRayInstaller.mainFrame.setVisible(false);
		try
		{
			// get() rethrows any exception from doInBackground wrapped in an ExecutionException,
			// so the next line runs only when both steps completed.
			this.get();
			JOptionPane.showMessageDialog(XRayInstaller.mainFrame, "XRay installed successfully!");
		}
		catch (Exception e)
		{
			Object[] options = {"COPY ERROR DETAILS TO CLIPBOARD", "EXIT"};
			// options[1] makes EXIT the default button; closing the dialog returns -1, which, like
			// EXIT, copies nothing.
			int opt = JOptionPane.showOptionDialog(XRayInstaller.mainFrame, "There has been an error :(", "Error", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[1]);
			if (opt == 0)
			{				
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw);
				e.printStackTrace(pw);
				StringSelection stringSelection = new StringSelection(sw.toString());
				Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
				clipboard.setContents(stringSelection, null);
			}
		}
		finally
		{
			XRayInstaller.mainFrame.dispose();
		}
	}
	
	private void PatchClassFiles() throws Exception
	{
		JarFile mcJarIn = null;
		JarOutputStream mcJarOut = null;
		try
		{
			mcJarIn = new JarFile(XRayInstaller.inJar);
			mcJarOut = new JarOutputStream(new FileOutputStream(XRayInstaller.outJar));
			Enumeration<JarEntry> jarEntries = mcJarIn.entries();
			while (jarEntries.hasMoreElements())
			{
				JarEntry entry = jarEntries.nextElement();
				// Signature and manifest entries are dropped, so the written jar carries none of
				// the input's META-INF content.
				if (!entry.getName().startsWith("META-INF/"))
				{
					if (XRayInstaller.modFiles.contains(entry.getName()))
					{
						// Removing the name here leaves modFiles holding only names the game jar
						// lacks, which the loop below appends as new entries; the shared set is
						// emptied of replaced names as a side effect.
						XRayInstaller.modFiles.remove(entry.getName());
						mcJarOut.putNextEntry(new JarEntry(entry.getName()));
						try (InputStream modIn = XRayInstaller.class.getResourceAsStream(entry.getName()))
						{
							XRayInstaller.copyStream(modIn, mcJarOut);
						}
					}
					else
					{
						mcJarOut.putNextEntry(new JarEntry(entry.getName()));
						XRayInstaller.copyStream(mcJarIn.getInputStream(entry), mcJarOut);
					}
				}
			}
			for (String s: XRayInstaller.modFiles)
			{
				mcJarOut.putNextEntry(new JarEntry(s));
				try (InputStream modIn = XRayInstaller.class.getResourceAsStream(s))
				{
					XRayInstaller.copyStream(modIn, mcJarOut);
				}
			}
		}
		finally
		{
			// The input is closed before the output, and closing the JarOutputStream is what
			// finishes the written jar.
			if (mcJarIn != null)
				mcJarIn.close();
			if (mcJarOut != null)
				mcJarOut.close();
		}
	}
	
	private void CreateNewJson() throws Exception
	{
		BufferedReader in = null;
		BufferedWriter out = null;
		try
		{
			in = new BufferedReader(new FileReader(XRayInstaller.inJson));
			out = new BufferedWriter(new FileWriter(XRayInstaller.outJson));
			String line;
			while ((line = in.readLine()) != null)
			{
				// Example: with mcVersion "1.0", a line containing "id": "1.0" becomes "id":
				// "1.0-XRay"; the match needs exactly one space after the colon, otherwise the
				// line passes through unchanged.
				line = line.replace("\"id\": \"" + XRayInstaller.mcVersion + "\"", "\"id\": \"" + XRayInstaller.mcVersion + "-XRay\"");
				out.write(line);
				// Every line is written back with '\n', whatever separator the input used.
				out.write('\n');
			}
		}
		finally
		{
			if (in != null)
				in.close();
			if (out != null)
				out.close();
		}
	}
}

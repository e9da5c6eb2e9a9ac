/*
 * Builds a game folder under a temporary home with a three-entry jar and a json file, runs the
 * installer, waits for its dialog, and checks the new jar and json it writes.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XRayInstallerTest
{
	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	@Test
	public void installsTheModIntoACopyOfTheGame() throws Exception
	{
		File versions = this.home.newFolder(".minecraft", "versions", "1.7.4");
		JarOutputStream game = new JarOutputStream(new FileOutputStream(new File(versions, "1.7.4.jar")));
		for (String name : new String[] {"META-INF/MANIFEST.MF", "agi.class", "bao.class"})
		{
			game.putNextEntry(new JarEntry(name));
			game.write(("game's " + name).getBytes());
		}
		game.close();
		Files.write(new File(versions, "1.7.4.json").toPath(), "{\n  \"id\": \"1.7.4\",\n  \"type\": \"release\"\n}\n".getBytes());
		// The output is then looked for under this same temporary root.
		System.setProperty("user.home", this.home.getRoot().getPath());

		XRayInstaller.main(new String[0]);
		JDialog dialog = null;
		// Polls every window up to 400 times with 50 ms sleeps, about 20 seconds, until a JDialog
		// is showing; the sleep runs after each pass.
		for (int i = 0; dialog == null && i < 400; ++i, Thread.sleep(50))
			for (Window window : Window.getWindows())
				if (window instanceof JDialog && window.isShowing())
					dialog = (JDialog) window;
		assertEquals("XRay installed successfully!", ((JOptionPane) dialog.getContentPane().getComponent(0)).getMessage());
		dialog.dispose();

		File out = new File(this.home.getRoot(), ".minecraft/versions/1.7.4-XRay/1.7.4-XRay");
		Map<String, byte[]> entries = new HashMap<String, byte[]>();
		JarFile jar = new JarFile(out.getPath() + ".jar");
		for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements();)
		{
			JarEntry entry = e.nextElement();
			entries.put(entry.getName(), read(jar.getInputStream(entry)));
		}
		jar.close();
		// Four entries out of three game entries plus XRay and UpdateChecker means the manifest is
		// dropped and agi.class is replaced.
		assertEquals(4, entries.size());
		assertArrayEquals("game's bao.class".getBytes(), entries.get("bao.class"));
		for (String name : new String[] {"agi.class", "XRay.class", "UpdateChecker.class"})
			assertArrayEquals(name, read(getClass().getResourceAsStream("/" + name)), entries.get(name));
		String json = new String(Files.readAllBytes(new File(out.getPath() + ".json").toPath()));
		// The json id gains the -XRay suffix to match the new folder's name.
		assertTrue(json, json.contains("\"id\": \"1.7.4-XRay\","));
	}

	private static byte[] read(InputStream in) throws Exception
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Reads through the installer's own copyStream, so that method is exercised too.
		XRayInstaller.copyStream(in, bytes);
		in.close();
		return bytes.toByteArray();
	}
}

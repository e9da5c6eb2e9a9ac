import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Runs on its own thread once start() is called, so the network read never holds up the caller.
 */
public class UpdateChecker extends Thread
{
	private String modName;
	private String url;
	private int version;
	
	public UpdateChecker(String modName, String url, int version)
	{
		this.modName = modName;
		this.url = url;
		this.version = version;
	}
	
	/**
	 * Reads the first line at the URL as the newest version. A file that can't be read or holds
	 * no number leaves the game alone.
	 */
	@Override
	public void run()
	{
		// Any failure is swallowed, and the player sees nothing. This includes an empty file,
		// where readLine gives null.
		try
		{
			BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(this.url).openStream()));
			try
			{
				// The trim lets a trailing space or line end through, so "13\n" reads as 13.
				int newest = Integer.parseInt(reader.readLine().trim());
				if (newest > this.version)
					XRay.addChatMessage("A new version of " + this.modName + " is available: version " + newest + ".");
			}
			finally
			{
				reader.close();
			}
		}
		catch (Exception e) {}
	}
}

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// Stand-in for Minecraft 1.7.4's azi, the game; the game itself is not here. It holds only the
// open screen and the chat of the in-game GUI.
public class azi
{
	private static azi instance = new azi();
	/** The open screen, null in play. */
	public Screen n;
	/** The in-game GUI. */
	public Gui r = new Gui();

	public static azi B()
	{
		return instance;
	}

	public static class Screen
	{
	}

	public static class Gui
	{
		private Chat chat = new Chat();

		public Chat b()
		{
			return this.chat;
		}
	}

	public static class Chat
	{
		/** The lines in the order they came. */
		public final List<fh> lines = new CopyOnWriteArrayList<fh>();

		public void a(fh line)
		{
			this.lines.add(line);
		}
	}
}

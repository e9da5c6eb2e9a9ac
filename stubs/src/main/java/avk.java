// Stand-in for Minecraft 1.7.4's avk, a block's material; the game itself is not here.
public class avk
{
	/** Air. */
	public static avk a = new avk();
}

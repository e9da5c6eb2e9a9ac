// Stand-in for Minecraft 1.7.4's aie, the list of blocks; the game itself is not here.
public class aie
{
	/** Air. */
	public static ahz a = new ahz("air", avk.a, false);
}

// Stand-in for Minecraft 1.7.4's age, the type of light; the game itself is not here.
public enum age
{
	/** Sky light. */
	a(15),
	/** Block light. */
	b(0);

	/** The value outside the world. */
	public final int c;

	age(int c)
	{
		this.c = c;
	}
}

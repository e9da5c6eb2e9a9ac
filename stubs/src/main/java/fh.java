// Stand-in for Minecraft 1.7.4's fh, a line of chat text; the game itself is not here.
public class fh
{
	private String text;

	public fh(String text)
	{
		this.text = text;
	}

	@Override
	public String toString()
	{
		return this.text;
	}
}

// Stand-in for Minecraft 1.7.4's ahz, a block; the game itself is not here.
public class ahz
{
	private String name;
	private avk material;
	private boolean litFromNeighbours;

	public ahz(String name, avk material, boolean litFromNeighbours)
	{
		this.name = name;
		this.material = material;
		this.litFromNeighbours = litFromNeighbours;
	}

	public avk o()
	{
		return this.material;
	}

	/** True for a block whose light is taken from its neighbours. */
	public boolean n()
	{
		return this.litFromNeighbours;
	}

	/** The power the block gives on a side; a plain block gives none. */
	public int c(agc world, int x, int y, int z, int side)
	{
		return 0;
	}

	@Override
	public String toString()
	{
		return this.name;
	}
}

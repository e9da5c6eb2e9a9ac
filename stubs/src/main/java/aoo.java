import java.util.HashMap;
import java.util.Map;

// Stand-in for Minecraft 1.7.4's aoo, a chunk of 16 by 256 by 16 blocks; the game itself is not
// here. Coordinates are local to the chunk; what is set is what is read.
public class aoo
{
	private ahz[] blocks = new ahz[65536];
	private int[] metadata = new int[65536];
	private int[] skyLight = new int[65536];
	private int[] blockLight = new int[65536];
	private Map<Integer, ani> tileEntities = new HashMap<Integer, ani>();

	private static int index(int x, int y, int z)
	{
		return y << 8 | z << 4 | x;
	}

	public void set(int x, int y, int z, ahz block, int meta)
	{
		this.blocks[index(x, y, z)] = block;
		this.metadata[index(x, y, z)] = meta;
	}

	public void setLight(age type, int x, int y, int z, int value)
	{
		(type == age.a ? this.skyLight : this.blockLight)[index(x, y, z)] = value;
	}

	public void setTileEntity(int x, int y, int z, ani tileEntity)
	{
		this.tileEntities.put(index(x, y, z), tileEntity);
	}

	public ahz a(int x, int y, int z)
	{
		ahz block = this.blocks[index(x, y, z)];
		return block == null ? aie.a : block;
	}

	/** The block's metadata. */
	public int c(int x, int y, int z)
	{
		return this.metadata[index(x, y, z)];
	}

	public ani e(int x, int y, int z)
	{
		return this.tileEntities.get(index(x, y, z));
	}

	/** The stored light of the type. */
	public int a(age type, int x, int y, int z)
	{
		return (type == age.a ? this.skyLight : this.blockLight)[index(x, y, z)];
	}

	/** True where no block but air lies from minY to maxY. */
	public boolean c(int minY, int maxY)
	{
		for (int i = Math.max(minY, 0) << 8; i < Math.min(maxY + 1, 256) << 8; ++i)
			if (this.blocks[i] != null && this.blocks[i] != aie.a)
				return false;
		return true;
	}
}

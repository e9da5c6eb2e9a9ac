/**
 * Caches a rectangular grid of aoo values from world.e over a block range widened by margin, and
 * answers block and light queries from that grid. A coordinate becomes a grid index as (value >>
 * 4) minus baseX or baseZ, and a local index as value & 15. The light method taking minLight
 * raises the block-light part to 15 whenever XRay.xray or XRay.fullbright is set, which is where
 * the mod's toggles reach this class.
 */
public class agi implements agc
{
	private int baseX;
	private int baseZ;
	private aoo[][] chunks;
	private boolean valid;
	private afs world;
	
	public agi(afs world, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, int margin)
	{
		this.world = world;
		// Subtraction binds tighter than >>, and the arithmetic shift floors negatives: minX -1
		// with margin 1 gives -2 >> 4 = -1.
		this.baseX = minX - margin >> 4;
		this.baseZ = minZ - margin >> 4;
		int chunkMaxX = maxX + margin >> 4;
		int chunkMaxZ = maxZ + margin >> 4;
		// Example: minX 0, maxX 31, margin 1 gives baseX -1 and chunkMaxX 32 >> 4 = 2, so 2 - (-1)
		// + 1 = 4 slots along x.
		this.chunks = new aoo[chunkMaxX - this.baseX + 1][chunkMaxZ - this.baseZ + 1];
		this.valid = true;

		for (int cx = this.baseX; cx <= chunkMaxX; ++cx)
			for (int cz = this.baseZ; cz <= chunkMaxZ; ++cz)
			{
				aoo chunk = world.e(cx, cz);
				// A null result leaves the slot null, which the block lookup below maps to aie.a.
				if (chunk != null)
					this.chunks[cx - this.baseX][cz - this.baseZ] = chunk;
			}

		// Only the unwidened range is checked; valid turns false if any non-null slot there fails
		// c(minY, maxY), and never turns back.
		for (int x = minX >> 4; x <= maxX >> 4; ++x)
			for (int z = minZ >> 4; z <= maxZ >> 4; ++z)
			{
				aoo chunk = this.chunks[x - this.baseX][z - this.baseZ];
				if (chunk != null && !chunk.c(minY, maxY))
					this.valid = false;
			}

	}
	
	public boolean T()
	{
		return this.valid;
	}

	public ahz a(int x, int y, int z)
	{
		ahz block = aie.a;
		// Heights outside 0 to 255, cells outside the grid and null slots all yield aie.a.
		if (y >= 0 && y < 256)
		{
			int dx = (x >> 4) - this.baseX;
			int dz = (z >> 4) - this.baseZ;
			if (dx >= 0 && dx < this.chunks.length && dz >= 0 && dz < this.chunks[dx].length)
			{
				aoo chunk = this.chunks[dx][dz];
				if (chunk != null)
					block = chunk.a(x & 15, y, z & 15);
			}
		}
		return block;
	}

	public ani o(int x, int y, int z)
	{
		int dx = (x >> 4) - this.baseX;
		int dz = (z >> 4) - this.baseZ;
		return this.chunks[dx][dz].e(x & 15, y, z & 15);
	}

	public int c(int x, int y, int z, int minLight)
	{
		// X-ray and fullbright force full block light
		if (XRay.xray || XRay.fullbright) minLight = 15;
		int sky = this.a(age.a, x, y, z);
		int block = this.a(age.b, x, y, z);

		if (block < minLight)
			block = minLight;

		// Sky light sits at bit 20 and block light at bit 4; e.g. sky 15 and block 7 give 15 << 20
		// | 7 << 4 = 15728752.
		return sky << 20 | block << 4;
	}

	public int e(int x, int y, int z)
	{
		if (y < 0) return 0;
		if (y >= 256) return 0;
		int dx = (x >> 4) - this.baseX;
		int dz = (z >> 4) - this.baseZ;
		return this.chunks[dx][dz].c(x & 15, y, z & 15);
	}

	public agl a(int x, int z)
	{
		return this.world.a(x, z);
	}

	public ayq V()
	{
		return this.world.V();
	}

	public boolean c(int x, int y, int z)
	{
		return this.a(x, y, z).o() == avk.a;
	}

	public int a(age type, int x, int y, int z)
	{
		if (y < 0)
		{
			y = 0;
		}

		if (y >= 256)
		{
			y = 255;
		}

		// After the clamp y is always in range, so only x or z beyond the 30000000 bounds fall to
		// type.c.
		if (y >= 0 && y < 256 && x >= -30000000 && z >= -30000000 && x < 30000000 && z <= 30000000)
		{
			// When world.t.g is set, the age.a channel reads 0 at every position.
			if (type == age.a && this.world.t.g)
			{
				return 0;
			}
			else
			{
				ahz block = this.a(x, y, z);
				// For blocks whose n() is true the result is the largest b value above and on the
				// four horizontal sides, below is not consulted; e.g. 3, 9, 4, 0 and 12 give 12.
				if (block.n())
				{
					int light = this.b(type, x, y + 1, z);
					int lightEast = this.b(type, x + 1, y, z);
					int lightWest = this.b(type, x - 1, y, z);
					int lightSouth = this.b(type, x, y, z + 1);
					int lightNorth = this.b(type, x, y, z - 1);
					if (lightEast > light) light = lightEast;
					if (lightWest > light) light = lightWest;
					if (lightSouth > light) light = lightSouth;
					if (lightNorth > light) light = lightNorth;
					return light;
				}
				else
				{
					int dx = (x >> 4) - this.baseX;
					int dz = (z >> 4) - this.baseZ;
					return this.chunks[dx][dz].a(type, x & 15, y, z & 15);
				}
			}
		}
		else
		{
			return type.c;
		}
	}

	/**
	 * Same clamping and bounds as the method above but reads the slot directly with no neighbour
	 * maximum, so neighbour lookups from there never recurse.
	 */
	public int b(age type, int x, int y, int z)
	{
		if (y < 0)
		{
			y = 0;
		}

		if (y >= 256)
		{
			y = 255;
		}

		if (y >= 0 && y < 256 && x >= -30000000 && z >= -30000000 && x < 30000000 && z <= 30000000)
		{
			int dx = (x >> 4) - this.baseX;
			int dz = (z >> 4) - this.baseZ;
			return this.chunks[dx][dz].a(type, x & 15, y, z & 15);
		}
		else
		{
			return type.c;
		}
	}

	public int R()
	{
		return 256;
	}

	/**
	 * Delegates to the block's own c, passing this cache so that method can query the lookups
	 * here.
	 */
	public int e(int x, int y, int z, int minLight)
	{
		return this.a(x, y, z).c(this, x, y, z, minLight);
	}
}

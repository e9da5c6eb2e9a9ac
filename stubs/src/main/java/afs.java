import java.util.HashMap;
import java.util.Map;

// Stand-in for Minecraft 1.7.4's afs, a world; the game itself is not here. It holds the chunks
// put into it, one biome and one vector pool.
public class afs
{
	/** The world's provider. */
	public Provider t = new Provider();
	private Map<Long, aoo> chunks = new HashMap<Long, aoo>();
	private agl biome = new agl();
	private ayq vectors = new ayq();

	private static long key(int chunkX, int chunkZ)
	{
		return (long) chunkX << 32 | chunkZ & 0xFFFFFFFFL;
	}

	public void put(int chunkX, int chunkZ, aoo chunk)
	{
		this.chunks.put(key(chunkX, chunkZ), chunk);
	}

	/** The loaded chunk, or null. */
	public aoo e(int chunkX, int chunkZ)
	{
		return this.chunks.get(key(chunkX, chunkZ));
	}

	public agl a(int x, int z)
	{
		return this.biome;
	}

	public ayq V()
	{
		return this.vectors;
	}

	public static class Provider
	{
		/** True where the world has no sky. */
		public boolean g;
	}
}

/*
 * Tests the cache over a world of chunks (0, 0) and (-1, -1): blocks, metadata and tile entities
 * across chunk borders, the only-air check, stored and neighbour light, and packed brightness
 * under x-ray and fullbright.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class AgiTest
{
	private afs world = new afs();
	private aoo origin = new aoo();
	private aoo negative = new aoo();
	private ahz stone = new ahz("stone", new avk(), false);

	public AgiTest()
	{
		this.world.put(0, 0, this.origin);
		this.world.put(-1, -1, this.negative);
	}

	/**
	 * XRay.xray and XRay.fullbright are static, so both are switched off after each test to keep
	 * one test's setting out of the next.
	 */
	@After
	public void switchOff()
	{
		XRay.xray = false;
		XRay.fullbright = false;
	}

	private agi cache()
	{
		// From -8 to 8 in x and z the box reaches chunk coordinates -1 and 0, as -8 >> 4 is -1 and
		// 8 >> 4 is 0, covering both chunks put into the world.
		return new agi(this.world, -8, 0, -8, 8, 255, 8, 1);
	}

	@Test
	public void readsBlocksAcrossChunks()
	{
		ani chest = new ani();
		this.origin.set(1, 10, 2, this.stone, 3);
		this.origin.setTileEntity(1, 10, 2, chest);
		this.negative.set(15, 20, 14, this.stone, 7);
		agi cache = this.cache();
		assertSame(this.stone, cache.a(1, 10, 2));
		assertEquals(3, cache.e(1, 10, 2));
		assertSame(chest, cache.o(1, 10, 2));
		// World point (-1, 20, -2) falls in chunk (-1, -1) at local (15, 20, 14), since -1 & 15 is
		// 15 and -2 & 15 is 14.
		assertSame(this.stone, cache.a(-1, 20, -2));
		assertEquals(7, cache.e(-1, 20, -2));
		assertFalse(cache.c(-1, 20, -2));
		assertTrue(cache.c(-1, 21, -2));
		// Chunk (-1, 0) is not loaded; heights outside 0 to 255 hold nothing.
		assertSame(aie.a, cache.a(-1, 10, 2));
		this.origin.set(1, 0, 2, this.stone, 0);
		assertSame(aie.a, cache.a(1, -1, 2));
		assertEquals(0, cache.e(1, 256, 2));
	}

	@Test
	public void tellsWhetherTheChunksHoldOnlyAir()
	{
		assertTrue(this.cache().T());
		this.negative.set(15, 100, 15, this.stone, 0);
		assertFalse(this.cache().T());
		// Heights 0 to 99 stop just below the stone at 100, so the check still sees only air.
		assertTrue(new agi(this.world, -8, 0, -8, 8, 99, 8, 1).T());
	}

	@Test
	public void readsStoredAndNeighbourLight()
	{
		this.origin.setLight(age.a, 4, 64, 4, 12);
		this.origin.setLight(age.b, 4, 64, 4, 5);
		this.origin.setLight(age.b, 4, 255, 4, 9);
		agi cache = this.cache();
		assertEquals(12, cache.a(age.a, 4, 64, 4));
		assertEquals(5, cache.a(age.b, 4, 64, 4));
		assertEquals(9, cache.a(age.b, 4, 300, 4));
		assertEquals(15, cache.a(age.a, 30000000, 64, 4));

		// A slab takes the brightest of the block above and the four sides, never the one below.
		ahz slab = new ahz("slab", new avk(), true);
		this.origin.set(4, 63, 4, slab, 0);
		this.origin.setLight(age.b, 4, 62, 4, 14);
		this.origin.setLight(age.b, 5, 63, 4, 7);
		this.origin.setLight(age.b, 4, 63, 3, 8);
		// The brightest of above 5, side 7 and side 8 is 8; the 14 below is passed over.
		assertEquals(8, cache.a(age.b, 4, 63, 4));
		assertEquals(12, cache.a(age.a, 4, 63, 4));

		// Setting g marks a world without sky, which is expected to zero sky light and leave block
		// light as stored.
		this.world.t.g = true;
		assertEquals(0, cache.a(age.a, 4, 64, 4));
		assertEquals(5, cache.a(age.b, 4, 64, 4));
	}

	@Test
	public void xrayAndFullbrightGiveFullBlockLight()
	{
		this.origin.setLight(age.a, 4, 64, 4, 12);
		this.origin.setLight(age.b, 4, 64, 4, 5);
		agi cache = this.cache();
		// Sky 12 and block 5 pack as 12 << 20 | 5 << 4, which is 0xC00050; a last argument of 9
		// lifts block light to 0x90.
		assertEquals(0xC00050, cache.c(4, 64, 4, 0));
		assertEquals(0xC00090, cache.c(4, 64, 4, 9));
		XRay.xray = true;
		assertEquals(0xC000F0, cache.c(4, 64, 4, 0));
		XRay.xray = false;
		XRay.fullbright = true;
		assertEquals(0xC000F0, cache.c(4, 64, 4, 0));
	}
}

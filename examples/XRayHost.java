import java.util.List;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;

/**
 * Does the game's part for the mod: a window with the keyboard, a world of two stone chunks with
 * an ore and no block light, and the keys X (x-ray) and F (fullbright) read through XRay.checkKey.
 * Prints each new chat line and, after each toggle, the ore and its brightness. Escape ends it.
 */
public class XRayHost
{
	public static void main(String[] args) throws Exception
	{
		Display.setDisplayMode(new DisplayMode(320, 240));
		Display.setTitle("XRay host");
		Display.create();
		Keyboard.create();
		
		// The world holds chunks (0, 0) and (1, 0). The ore sits at local 4, 12, 8 of chunk (1,
		// 0), which is world x 16 + 4 = 20, so the cache below reads it at 20 12 8.
		afs world = new afs();
		ahz stone = new ahz("stone", new avk(), false);
		ahz ore = new ahz("diamond ore", new avk(), false);
		for (int cx = 0; cx < 2; ++cx)
		{
			aoo chunk = new aoo();
			for (int x = 0; x < 16; ++x)
				for (int y = 0; y < 64; ++y)
					for (int z = 0; z < 16; ++z)
						chunk.set(x, y, z, stone, 0);
			world.put(cx, 0, chunk);
		}
		world.e(1, 0).set(4, 12, 8, ore, 0);
		
		// The chat list is shared and only grows, so shown counts the lines already printed, and
		// each pass prints only the new ones.
		List<fh> chat = azi.B().r.b().lines;
		int shown = 0;
		while (!Display.isCloseRequested() && !Keyboard.isKeyDown(Keyboard.KEY_ESCAPE))
		{
			// The keyboard state that checkKey reads is refreshed here, so this runs before the
			// key checks.
			Display.update();
			boolean toggled = false;
			if (XRay.checkKey(Keyboard.KEY_X))
			{
				XRay.xray = !XRay.xray;
				XRay.addChatMessage("X-ray " + (XRay.xray ? "on" : "off"));
				toggled = true;
			}
			if (XRay.checkKey(Keyboard.KEY_F))
			{
				XRay.fullbright = !XRay.fullbright;
				XRay.addChatMessage("Fullbright " + (XRay.fullbright ? "on" : "off"));
				toggled = true;
			}
			for (; shown < chat.size(); ++shown)
				System.out.println("[chat] " + chat.get(shown));
			if (toggled)
			{
				// The cache spans one block on each side of the ore. No light is stored in these
				// chunks, so the brightness prints 0x0 with both modes off and 0xf0 with either
				// one on.
				agi cache = new agi(world, 19, 11, 7, 21, 13, 9, 1);
				System.out.println(cache.a(20, 12, 8) + " at 20 12 8, brightness 0x" + Integer.toHexString(cache.c(20, 12, 8, 0)));
			}
			// Caps the loop at 30 passes a second.
			Display.sync(30);
		}
		Display.destroy();
	}
}

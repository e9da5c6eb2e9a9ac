/*
 * Drives real key presses through java.awt.Robot into an LWJGL window to check that XRay.checkKey
 * fires once per press and holds off while a screen is open, and that addChatMessage puts its text
 * as the chat's last line.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.util.List;

import org.junit.Test;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;

public class XRayTest
{
	private Robot robot;

	/** Presses or releases X and waits until the LWJGL keyboard has seen it. */
	private void key(boolean down) throws Exception
	{
		if (down)
			this.robot.keyPress(KeyEvent.VK_X);
		else
			this.robot.keyRelease(KeyEvent.VK_X);
		// Up to 200 tries 10 ms apart, about 2 seconds; Display.update pumps window events so
		// Keyboard.isKeyDown sees the change.
		for (int i = 0; i < 200 && Keyboard.isKeyDown(Keyboard.KEY_X) != down; ++i)
		{
			Thread.sleep(10);
			Display.update();
		}
	}

	@Test
	public void checkKeyFiresOncePerPressOutsideScreens() throws Exception
	{
		Display.setDisplayMode(new DisplayMode(160, 120));
		Display.create();
		Keyboard.create();
		this.robot = new Robot();
		try
		{
			this.key(true);
			assertTrue(XRay.checkKey(Keyboard.KEY_X));
			// With the key still held, the second call is false: one press fires once.
			assertFalse(XRay.checkKey(Keyboard.KEY_X));
			this.key(false);
			assertFalse(XRay.checkKey(Keyboard.KEY_X));
			this.key(true);
			assertTrue(XRay.checkKey(Keyboard.KEY_X));
			this.key(false);
			assertFalse(XRay.checkKey(Keyboard.KEY_X));

			// Under a screen a press is not taken; held until the screen closes, it fires then.
			azi.B().n = new azi.Screen();
			this.key(true);
			assertFalse(XRay.checkKey(Keyboard.KEY_X));
			azi.B().n = null;
			assertTrue(XRay.checkKey(Keyboard.KEY_X));
			this.key(false);
		}
		finally
		{
			// Clears the screen even on failure, as the game object is shared by the other tests.
			azi.B().n = null;
			Display.destroy();
		}
	}

	@Test
	public void addChatMessagePutsALineIntoTheChat()
	{
		List<fh> lines = azi.B().r.b().lines;
		XRay.addChatMessage("X-ray on");
		assertEquals("X-ray on", lines.get(lines.size() - 1).toString());
	}
}

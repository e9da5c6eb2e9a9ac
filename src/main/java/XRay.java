/*
 * Holds public toggle flags and a block list read elsewhere, a key-edge helper and a chat helper;
 * the first checkKey call also starts a one-time UpdateChecker.
 */
import org.lwjgl.input.Keyboard;

public class XRay
{
	private static final String copyright = "This mod was created by ExampleModder.";
	public static boolean xray = false;
	public static int[] wantBlocks = {157, 152, 133, 132, 131, 120, 129, 122, 120, 119, 118, 117, 116, 115, 111, 103, 100, 151, 152, 153, 154, 155, 158, 99, 98, 96, 95, 93, 94, 89, 85, 76, 75, 74, 73, 72, 71, 70, 66, 65, 59, 57, 56, 55, 54, 52, 51, 50, 48, 46, 44, 43, 42, 41, 40, 39, 34, 33, 30, 29, 28, 27, 26, 25, 22, 21, 16, 15, 14, 11, 10, 9, 8, 5};
	public static boolean fullbright = false;
	public static boolean coords = true;
	
	private static boolean[] keyStates = new boolean[Keyboard.KEYBOARD_SIZE];
	private static boolean checked_for_updates = false;
	
	public static final boolean checkKey(int key)
	{
		if (!checked_for_updates)
		{
			checked_for_updates = true;
			new UpdateChecker("XRay", "http://updates.example/MCMods/XRay/1.7.4/version", 12).start();
		}
		// The stored state flips on any change, so this returns true on a press and false on a
		// release; while azi.B().n is non-null no change is recorded and false is returned.
		if (azi.B().n == null && Keyboard.isKeyDown(key) != keyStates[key])
			return (keyStates[key] = !keyStates[key]);
		return false;
	}
	
	public static final void addChatMessage(String message)
	{
		azi.B().r.b().a(new fh(message));
	}
}

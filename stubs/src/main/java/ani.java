// Stand-in for Minecraft 1.7.4's ani, a tile entity; the game itself is not here.
public class ani
{
}

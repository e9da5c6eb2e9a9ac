// Stand-in for Minecraft 1.7.4's agc, the block-access interface; the game itself is not here.
public interface agc
{
}

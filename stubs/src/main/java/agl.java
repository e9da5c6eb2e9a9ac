// Stand-in for Minecraft 1.7.4's agl, a biome; the game itself is not here.
public class agl
{
}

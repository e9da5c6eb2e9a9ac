// Stand-in for Minecraft 1.7.4's ayq, the pool of vectors; the game itself is not here.
public class ayq
{
}

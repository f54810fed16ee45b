/* Stand-in for the game (Minecraft with Forge, a host program that is not rebuilt): prints what it was started with. */
package net.minecraft.launchwrapper;

import java.lang.management.ManagementFactory;

public class Launch
{
	public static void main(String[] args)
	{
		System.out.println("Game stand-in, VM arguments: " + String.join(" ", ManagementFactory.getRuntimeMXBean().getInputArguments()));
		System.out.println("Game stand-in, game arguments: " + String.join(" ", args));
	}
}

/* Replacement for OpenLauncherLib 2.x (not served under this package): the kinds of game versions, with Forge's tweaker for each. */
package fr.theshark34.openlauncherlib.launcher;

public enum GameType
{
	V1_7_10("cpw.mods.fml.common.launcher.FMLTweaker"),
	V1_8_HIGHER("net.minecraftforge.fml.common.launcher.FMLTweaker");

	final String forgeTweaker;

	GameType(String forgeTweaker)
	{
		this.forgeTweaker = forgeTweaker;
	}
}

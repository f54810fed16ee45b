/* Replacement for OpenLauncherLib 2.x (not served under this package): a game's name, version, tweaks and folder. */
package fr.theshark34.openlauncherlib.launcher;

import java.io.File;

public class GameInfos
{
	private final String serverName;
	final GameVersion gameVersion;
	final GameTweak[] tweaks;

	/** The boolean is taken for the callers and not used here. */
	public GameInfos(String serverName, GameVersion gameVersion, boolean unused, GameTweak[] tweaks)
	{
		this.serverName = serverName;
		this.gameVersion = gameVersion;
		this.tweaks = tweaks;
	}

	/** The game's own folder under the user's home: ~/.servername */
	public File getGameDir()
	{
		return new File(System.getProperty("user.home"), "." + serverName.toLowerCase());
	}
}

/* Replacement for OpenLauncherLib 2.x (not served under this package): a game version and its type. */
package fr.theshark34.openlauncherlib.launcher;

public class GameVersion
{
	final String name;
	final GameType type;

	public GameVersion(String name, GameType type)
	{
		this.name = name;
		this.type = type;
	}
}

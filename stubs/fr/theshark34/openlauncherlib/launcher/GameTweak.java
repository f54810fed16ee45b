/* Replacement for OpenLauncherLib 2.x (not served under this package): what the game is started through. */
package fr.theshark34.openlauncherlib.launcher;

public enum GameTweak
{
	FORGE
}

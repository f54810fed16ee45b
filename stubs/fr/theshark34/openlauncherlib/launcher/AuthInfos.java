/* Replacement for OpenLauncherLib 2.x (not served under this package): the signed-in player handed to the game. */
package fr.theshark34.openlauncherlib.launcher;

public class AuthInfos
{
	final String username;
	final String accessToken;
	final String uuid;

	public AuthInfos(String username, String accessToken, String uuid)
	{
		this.username = username;
		this.accessToken = accessToken;
		this.uuid = uuid;
	}
}

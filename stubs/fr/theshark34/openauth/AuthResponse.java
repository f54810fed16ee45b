/* Replacement for OpenAuth (not served under this package): a successful sign-in: the access token and the player's profile. */
package fr.theshark34.openauth;

public class AuthResponse
{
	private String accessToken;
	private Profile selectedProfile;

	public String getAccessToken()
	{
		return accessToken;
	}

	public Profile getSelectedProfile()
	{
		return selectedProfile;
	}

	public static class Profile
	{
		private String id;
		private String name;

		public String getId()
		{
			return id;
		}

		public String getName()
		{
			return name;
		}
	}
}

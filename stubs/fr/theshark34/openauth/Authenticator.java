/* Replacement for OpenAuth (not served under this package): signs in to a game-account service. */
package fr.theshark34.openauth;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class Authenticator
{
	private static final Gson GSON = new Gson();
	private final String authURL;

	public Authenticator(String authURL)
	{
		this.authURL = authURL;
	}

	/** Posts the credentials to {authURL}authenticate: the profile and token, or the service's error message. */
	public AuthResponse authenticate(String username, String password) throws AuthenticationException
	{
		try
		{
			HttpURLConnection connection = (HttpURLConnection) new URL(authURL + "authenticate").openConnection();
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/json");
			connection.setDoOutput(true);
			try (OutputStream out = connection.getOutputStream())
			{
				out.write(GSON.toJson(Map.of("username", username, "password", password)).getBytes(StandardCharsets.UTF_8));
			}
			boolean ok = connection.getResponseCode() == 200;
			try (InputStream in = ok ? connection.getInputStream() : connection.getErrorStream())
			{
				InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
				if (!ok)
				{
					throw new AuthenticationException(GSON.fromJson(reader, AuthError.class));
				}
				return GSON.fromJson(reader, AuthResponse.class);
			}
		}
		catch (IOException e)
		{
			throw new AuthenticationException(new AuthError(e.toString()));
		}
	}
}

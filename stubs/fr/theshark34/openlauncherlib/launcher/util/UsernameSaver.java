/* Replacement for OpenLauncherLib 2.x (not served under this package): keeps the account name typed, in the game's folder. */
package fr.theshark34.openlauncherlib.launcher.util;

import fr.theshark34.openlauncherlib.launcher.GameInfos;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class UsernameSaver
{
	private final File file;

	public UsernameSaver(GameInfos infos)
	{
		file = new File(infos.getGameDir(), "username");
	}

	/** The kept name, or the given default itself when none is kept. */
	public String getUsername(String def)
	{
		try
		{
			return Files.readString(file.toPath());
		}
		catch (IOException e)
		{
			return def;
		}
	}

	public void setUsername(String username)
	{
		try
		{
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), username);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}

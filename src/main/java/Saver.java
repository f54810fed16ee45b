import fr.theshark34.openlauncherlib.launcher.GameInfos;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** One value kept in a file of a game's folder; the savers below name the file. */
public class Saver
{
	private final File file;

	public Saver(GameInfos infos, String name)
	{
		file = new File(infos.getGameDir(), name);
	}

	/** The kept value, or the given default itself when none is kept: callers compare with ==. */
	public String getvalue(String def)
	{
		// A folder with that name counts as no value.
		return file.isFile() ? read() : def;
	}

	private String read()
	{
		try
		{
			// The whole file, unparsed, so a trailing newline stays part of the value.
			return Files.readString(file.toPath());
		}
		catch (IOException e)
		{
			// Read and write failures become unchecked.
			throw new IllegalStateException(e);
		}
	}

	public void setvalue(String value)
	{
		// The game folder may not exist before the first save.
		file.getParentFile().mkdirs();
		try
		{
			Files.writeString(file.toPath(), value);
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
	}
}

import fr.theshark34.openlauncherlib.launcher.GameInfos;

/** Keeps the name of the player last signed in, in the game's folder. */
public class UUIDsaver extends Saver
{
	public UUIDsaver(GameInfos infos)
	{
		super(infos, "player");
	}

	public String getUUID(String def)
	{
		return getvalue(def);
	}

	/**
	 * Launcher.auth passes the profile's name here, not its id.
	 */
	public void setUUID(String name)
	{
		setvalue(name);
	}
}

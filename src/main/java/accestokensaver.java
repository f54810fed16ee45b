import fr.theshark34.openlauncherlib.launcher.GameInfos;

/** Keeps the access token of the last sign-in, in the game's folder. */
public class accestokensaver extends Saver
{
	public accestokensaver(GameInfos infos)
	{
		super(infos, "accesstoken");
	}

	/**
	 * Each sign-in overwrites the token of the one before.
	 */
	public void settoken(String token)
	{
		setvalue(token);
	}
}

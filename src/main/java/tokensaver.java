import fr.theshark34.openlauncherlib.launcher.GameInfos;

/** Keeps the password for "rester connecter", in the folder of the last tokensaver built. */
public class tokensaver extends Saver
{
	private static tokensaver last;

	public tokensaver(GameInfos infos)
	{
		super(infos, "token");
		// gettoken reads through the last instance built; last stays null until one is built.
		last = this;
	}

	public static String gettoken(String def)
	{
		return last.getvalue(def);
	}

	public void settoken(String password)
	{
		setvalue(password);
	}
}

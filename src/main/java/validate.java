import fr.theshark34.openlauncherlib.launcher.GameInfos;

/** Keeps a value of the launcher in the game's folder. */
public class validate extends Saver
{
	public validate(GameInfos infos)
	{
		// Launcher.auth writes "true" here at each successful sign-in.
		super(infos, "valid");
	}
}

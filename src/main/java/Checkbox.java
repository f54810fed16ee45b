import fr.theshark34.openlauncherlib.launcher.GameInfos;

/** Keeps a value of the launcher in the game's folder. */
public class Checkbox extends Saver
{
	public Checkbox(GameInfos infos)
	{
		// Adds nothing to Saver; read and write it through getvalue and setvalue.
		super(infos, "checkbox");
	}
}

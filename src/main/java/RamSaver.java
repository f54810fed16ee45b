import fr.theshark34.openlauncherlib.launcher.GameInfos;

/** Keeps the game's RAM, in GB, in the game's folder. */
public class RamSaver extends Saver
{
	public RamSaver(GameInfos infos)
	{
		super(infos, "ram");
	}

	public String getRAM(String def)
	{
		return getvalue(def);
	}

	/**
	 * The number as text, such as "3", which option turns into -Xmx3072M.
	 */
	public void setRAM(String gb)
	{
		setvalue(gb);
	}
}

import javax.swing.JProgressBar;

/** The launcher's progress bar: shows the text the launcher sets on it rather than a percentage. */
public class HumanProgressBar extends JProgressBar
{
	public HumanProgressBar()
	{
		setStringPainted(true);
		// With no string set, a painted bar shows a percentage; the empty string keeps it blank
		// until the launcher sets text.
		setString("");
	}
}

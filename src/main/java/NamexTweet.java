/*
 * Fetches the account's three latest timeline statuses through twitter4j's default singleton. It
 * writes the first status's author picture, name and handle, then each status's text and date,
 * into three fixed pairs of LauncherFrame's static components.
 */
import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTextPane;

import twitter4j.Paging;
import twitter4j.Status;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.User;

/** Fills the tweets panel with the server account's picture, names and three latest tweets; keys and address come from twitter4j's settings. */
public class NamexTweet
{
	private static final String ACCOUNT = "PokePixel";

	public void start() throws TwitterException, IOException
	{
		List<Status> tweets = TwitterFactory.getSingleton().getUserTimeline(ACCOUNT, new Paging(1, 3));
		// An empty timeline leaves the panel untouched, since the author comes from the first
		// status.
		if (tweets.isEmpty())
		{
			return;
		}
		User user = tweets.get(0).getUser();
		LauncherFrame.image.setIcon(new ImageIcon(new URL(user.getProfileImageURL())));
		LauncherFrame.name.setText(user.getName());
		LauncherFrame.nametag.setText("@" + user.getScreenName());
		JTextPane[] texts = { LauncherFrame.txt, LauncherFrame.textPane, LauncherFrame.textPane_1 };
		JLabel[] dates = { LauncherFrame.date, LauncherFrame.label_3, LauncherFrame.label_8 };
		// Dates are formatted in the JVM's default time zone.
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		// The loop stops at the lesser of the three slots and the statuses returned, so two
		// statuses leave the third pair as it was.
		for (int i = 0; i < texts.length && i < tweets.size(); i++)
		{
			texts[i].setText(tweets.get(i).getText());
			dates[i].setText(format.format(tweets.get(i).getCreatedAt()));
		}
	}
}

/*
 * Checks whether the update site held in Launcher.su answers HTTP 200, allowing five seconds each
 * to connect and to read. It then adds a white label saying online or offline to LauncherFrame's
 * shared panel.
 */
import java.awt.Color;
import java.awt.Font;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/** Checks once whether the chosen server's update site answers, and says so on the server panel. */
public class GetterCo extends Thread
{
	@Override
	public void run()
	{
		String state = "Serveur hors ligne";
		try
		{
			HttpURLConnection connection = (HttpURLConnection) new URL(Launcher.su.getServerUrl()).openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			// Any other status, and any IOException such as a timeout, keeps the offline text.
			if (connection.getResponseCode() == 200)
			{
				state = "Serveur en ligne";
			}
		}
		catch (IOException e)
		{
			System.out.println(state + " : " + e);
		}
		JLabel label = new JLabel(state);
		label.setForeground(Color.WHITE);
		label.setFont(new Font("Minecraft", Font.PLAIN, 13));
		// Only the panel changes are queued to the Swing event thread, because run() may execute
		// off it; the repaint makes the new label appear.
		SwingUtilities.invokeLater(() -> {
			label.setBounds(10, 297, 132, 20);
			LauncherFrame.panel.add(label);
			LauncherFrame.panel.repaint();
		});
	}
}

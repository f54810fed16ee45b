/*
 * Runs the launcher end to end through LauncherFrame.main against a local HTTP server whose set of
 * live services a test can shrink. What the game prints is captured from standard output. Before
 * each test the service set is refilled and both game folders under the user's home are deleted,
 * so settings saved in one test don't reach the next. After each test the clip is closed and every
 * window disposed. Helpers act on the event thread with invokeAndWait and poll conditions for up
 * to thirty seconds.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import fr.theshark34.supdate.SUpdate;
import standin.StandIn;

/** Drives the launcher as a player does, through LauncherFrame.main, against the stand-in services of stubs/. */
public class LauncherFrameTest
{
	/**
	 * This set is handed to the server; tests narrow it and clean() refills it. Copy-on-write lets
	 * it be read while the test thread changes it.
	 */
	private static final Set<String> services = new CopyOnWriteArraySet<>(StandIn.SERVICES);
	/**
	 * This buffer collects everything printed to System.out for waitForConsole; play() empties it.
	 */
	private static final ByteArrayOutputStream console = new ByteArrayOutputStream();

	@BeforeClass
	public static void startStandIns() throws IOException
	{
		// Port 0 lets the system choose a free port, which then goes into http.proxyPort.
		HttpServer server = StandIn.start(0, services);
		System.setProperty("http.proxyPort", Integer.toString(server.getAddress().getPort()));
		PrintStream out = System.out;
		// Each byte goes both to the previous console and to the buffer, so output stays visible
		// while being searched.
		System.setOut(new PrintStream(new java.io.OutputStream() {
			@Override
			public synchronized void write(int b)
			{
				out.write(b);
				console.write(b);
			}
		}, true));
	}

	@Before
	public void clean() throws IOException
	{
		// This restores any service a previous test removed.
		services.addAll(StandIn.SERVICES);
		for (String game : new String[] { ".pokepixel", ".pokegames" })
		{
			File dir = new File(System.getProperty("user.home"), game);
			if (dir.exists())
			{
				try (var files = Files.walk(dir.toPath()))
				{
					// Reverse order deletes files before the folders that hold them, since
					// File.delete fails on a non-empty folder.
					files.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
				}
			}
		}
	}

	@After
	public void close()
	{
		// Closing the clip stops the music, and open() waits until the next frame's clip runs.
		LauncherFrame.clip.close();
		for (Window window : Window.getWindows())
		{
			window.dispose();
		}
	}

	@Test
	public void opensWithMusicMovesAndMutes() throws Exception
	{
		LauncherFrame frame = open();
		assertTrue(frame.isShowing() && frame.isUndecorated());
		assertEquals(850, frame.getWidth());
		assertTrue(LauncherFrame.clip.isRunning());
		// The status label is added later by GetterCo, so the test polls for it.
		waitFor(() -> find(LauncherFrame.panel, JLabel.class, l -> "Serveur en ligne".equals(l.getText())) != null);

		Point at = frame.getLocation();
		// Pressing at (10,10) and dragging to (60,40) moves the window by the difference. The new
		// location is at.x + 60 - 10 = at.x + 50, and the same gives at.y + 30.
		mouse(frame, MouseEvent.MOUSE_PRESSED, 10, 10);
		mouse(frame, MouseEvent.MOUSE_DRAGGED, 60, 40);
		waitFor(() -> frame.getX() == at.x + 50 && frame.getY() == at.y + 30);

		// The speaker label is found by its text. Each click toggles the music.
		JLabel speaker = find(frame, JLabel.class, l -> "New label".equals(l.getText()));
		mouse(speaker, MouseEvent.MOUSE_CLICKED, 1, 1);
		waitFor(() -> !LauncherFrame.clip.isRunning());
		mouse(speaker, MouseEvent.MOUSE_CLICKED, 1, 1);
		waitFor(() -> LauncherFrame.clip.isRunning());

		// The button at x 769 must iconify the frame and stop the music.
		click(find(frame, JButton.class, b -> b.getX() == 769));
		waitFor(() -> frame.getState() == Frame.ICONIFIED && !LauncherFrame.clip.isRunning());
	}

	@Test
	public void playsOnEachServer() throws Exception
	{
		LauncherFrame frame = open();
		// The label at y 154 selects the other server. With no saved RAM, the heap flag must read
		// 2048M.
		mouse(find(LauncherFrame.panel, JLabel.class, l -> l.getY() == 154), MouseEvent.MOUSE_CLICKED, 1, 1);
		play(frame, "steve@example.com", "pass123");
		waitForConsole("--username Steve", "--version 1.7.10", "-Xmx2048M");
		// PC_DIR is read again here, so selecting a server must have pointed it at that server's
		// folder.
		assertTrue(new File(Launcher.PC_DIR, "mods/pokegames-1.7.10.txt").isFile());
		// The bar ends full because start() shows the final count after the update.
		assertEquals(LauncherFrame.progressBar.getMaximum(), LauncherFrame.progressBar.getValue());
		close();

		frame = open();
		// The label at y 11 selects the first server again.
		mouse(find(LauncherFrame.panel, JLabel.class, l -> l.getY() == 11), MouseEvent.MOUSE_CLICKED, 1, 1);
		play(frame, "steve@example.com", "pass123");
		waitForConsole("--version 1.8", "--tweakClass net.minecraftforge.fml.common.launcher.FMLTweaker");
		assertTrue(new File(Launcher.PC_DIR, "mods/pokepixel-1.8.txt").isFile());
	}

	@Test
	public void reopensSignedInWhenKept() throws Exception
	{
		LauncherFrame frame = open();
		// The first checkbox found is ticked before playing, so auth also saves the password.
		click(find(frame, JCheckBox.class, b -> true));
		play(frame, "alex@example.com", "alex456");
		waitForConsole("--username Alex");
		close();

		frame = open();
		// On reopening, the password field is hidden, the saved name and a 64-pixel-wide icon
		// show, and Jouer signs in without typing.
		assertFalse(find(frame, JPasswordField.class, f -> true).isVisible());
		assertNotNull(find(frame, JLabel.class, l -> "Alex".equals(l.getText())));
		assertNotNull(find(frame, JLabel.class, l -> l.getIcon() != null && l.getIcon().getIconWidth() == 64));
		click(find(frame, JButton.class, b -> "Jouer".equals(b.getText())));
		waitForConsole("--username Alex");
		// Unticking the box shows the password field again.
		click(find(frame, JCheckBox.class, b -> true));
		assertTrue(find(frame, JPasswordField.class, f -> true).isVisible());
	}

	@Test
	public void optionsKeepTheRam() throws Exception
	{
		open();
		click(LauncherFrame.btnNewButton_1);
		waitFor(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof option && w.isShowing()));
		option options = (option) Arrays.stream(Window.getWindows()).filter(w -> w instanceof option).findFirst().get();
		// The options button stays disabled while the window is open.
		assertTrue(options.isUndecorated() && !LauncherFrame.btnNewButton_1.isEnabled());
		// The 3 is autoboxed to an Integer equal to the list's 3.
		SwingUtilities.invokeAndWait(() -> find(options, JComboBox.class, c -> true).setSelectedItem(3));
		click(find(options, JButton.class, b -> "Sauvegarder".equals(b.getText())));
		waitFor(() -> LauncherFrame.btnNewButton_1.isEnabled());
		assertTrue(Arrays.asList(Launcher.vmArguments).contains("-Xmx3072M"));
		close();

		// Clearing vmArguments makes the reopened frame rebuild them, and the rebuilt ones must
		// come from the saved 3 GB.
		Launcher.vmArguments = null;
		open();
		assertTrue(Arrays.asList(Launcher.vmArguments).contains("-Xmx3072M"));
	}

	@Test
	public void tweetsFillThePanelAndAreReadAgain() throws Exception
	{
		LauncherFrame frame = open();
		assertEquals("@PokePixel", LauncherFrame.nametag.getText());
		assertEquals("Maintenance du serveur 1.8 terminee, bon jeu !", LauncherFrame.txt.getText());
		assertEquals("11/12/2026 18:30", LauncherFrame.date.getText());
		assertEquals("06/12/2026 10:15", LauncherFrame.label_8.getText());
		// 48 is the width of the profile picture the server sends.
		assertEquals(48, LauncherFrame.image.getIcon().getIconWidth());

		LauncherFrame.name.setText("");
		// The arrow is the only label measuring 33 by 101. The first click moves it to x 588 (818
		// - 230), and the second must read the tweets again, restoring the blanked name.
		JLabel arrow = find(frame, JLabel.class, l -> l.getWidth() == 33 && l.getHeight() == 101);
		mouse(arrow, MouseEvent.MOUSE_CLICKED, 1, 1);
		waitFor(() -> arrow.getX() == 818 - 230);
		mouse(arrow, MouseEvent.MOUSE_CLICKED, 1, 1);
		waitFor(() -> "PokePixel".equals(LauncherFrame.name.getText()));
	}

	/** With only the sign-in service up: no tweets, the server reads offline, and each failed play gives the fields back;
	 * then an update site that lacks the server fails the same, by button or Enter. */
	@Test
	public void failuresGiveTheFieldsBack() throws Exception
	{
		// Only the sign-in service is left, so the timeline and the update site both fail.
		services.retainAll(List.of("signin"));
		LauncherFrame frame = open();
		// With no tweets loaded, the name keeps "test".
		assertEquals("test", LauncherFrame.name.getText());
		waitFor(() -> find(LauncherFrame.panel, JLabel.class, l -> "Serveur hors ligne".equals(l.getText())) != null);

		play(frame, "steve@example.com", "wrong");
		assertEquals("Impossible de se connecter : Identifiant ou mot de passe invalide.", dialog());
		play(frame, "steve@example.com", "pass123");
		assertTrue(dialog().startsWith("Impossible de mettre a jour mon serveur ! : java.net."));
		// Jouer must be usable again after the failure.
		waitFor(() -> find(frame, JButton.class, b -> "Jouer".equals(b.getText())).isEnabled());

		services.add("update");
		SUpdate site = Launcher.su;
		// The update site is back, but su now names a path it lacks. The site answers 404, which
		// the update reports as ServerMissingSomethingException.
		Launcher.su = new SUpdate("http://resources.example/serveur1.9/", Launcher.PC_DIR);
		try
		{
			play(frame, "steve@example.com", "pass123");
			assertTrue(dialog().contains("ServerMissingSomethingException"));
			JTextField pseudo = find(frame, JTextField.class, f -> !(f instanceof JPasswordField));
			waitFor(pseudo::isEnabled);
			// Pressing Enter in the account field must start playing just as the button does.
			SwingUtilities.invokeAndWait(() -> pseudo.dispatchEvent(new KeyEvent(pseudo, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n')));
			assertTrue(dialog().contains("ServerMissingSomethingException"));
			waitFor(pseudo::isEnabled);
		}
		finally
		{
			// The saved su is put back for the remaining steps and tests.
			Launcher.su = site;
		}

		// Ticking the box and then failing to sign in must save no password, because auth throws
		// before saving. So the next open still shows the field.
		click(find(frame, JCheckBox.class, b -> true));
		play(frame, "steve@example.com", "wrong");
		dialog();
		close();
		assertTrue(find(open(), JPasswordField.class, f -> true).isVisible());
	}

	/**
	 * main runs again on each call. The helper waits until the music plays before fetching the
	 * frame from getInstance.
	 */
	private static LauncherFrame open() throws Exception
	{
		LauncherFrame.main(new String[0]);
		waitFor(() -> LauncherFrame.clip.isRunning());
		return LauncherFrame.getInstance();
	}

	private static void play(LauncherFrame frame, String account, String password) throws Exception
	{
		// The console is emptied first, so waitForConsole sees only the output of this play.
		console.reset();
		SwingUtilities.invokeAndWait(() -> {
			find(frame, JTextField.class, f -> !(f instanceof JPasswordField)).setText(account);
			find(frame, JPasswordField.class, f -> true).setText(password);
		});
		click(find(frame, JButton.class, b -> "Jouer".equals(b.getText())));
	}

	/** The message of the error dialog that shows, which is then closed. */
	private static String dialog() throws Exception
	{
		waitFor(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof JDialog && w.isShowing()));
		// Only a showing dialog is taken. Its JOptionPane message is read as text, and the dialog
		// is disposed on the event thread.
		JDialog dialog = (JDialog) Arrays.stream(Window.getWindows()).filter(w -> w instanceof JDialog && w.isShowing()).findFirst().get();
		String message = String.valueOf(find(dialog, JOptionPane.class, p -> true).getMessage());
		SwingUtilities.invokeAndWait(dialog::dispose);
		return message;
	}

	private static void waitForConsole(String... parts) throws InterruptedException
	{
		// The whole buffer is read again on each poll, and every part must be present, in any
		// order.
		waitFor(() -> Arrays.stream(parts).allMatch(console.toString()::contains));
	}

	private static void waitFor(BooleanSupplier condition) throws InterruptedException
	{
		// 300 polls, 100 ms apart, give about thirty seconds. The final assert fails the test if
		// the condition still does not hold.
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++)
		{
			Thread.sleep(100);
		}
		assertTrue(condition.getAsBoolean());
	}

	private static void click(AbstractButton button) throws Exception
	{
		// invokeAndWait returns once doClick and its listeners have run on the event thread.
		SwingUtilities.invokeAndWait(button::doClick);
	}

	private static void mouse(Component target, int id, int x, int y) throws Exception
	{
		// The screen position is read before dispatch. The event carries both local and screen
		// coordinates, and only drags set BUTTON1_DOWN_MASK.
		Point screen = target.getLocationOnScreen();
		SwingUtilities.invokeAndWait(() -> target.dispatchEvent(new MouseEvent(target, id, System.currentTimeMillis(),
				id == MouseEvent.MOUSE_DRAGGED ? MouseEvent.BUTTON1_DOWN_MASK : 0, x, y, screen.x + x, screen.y + y, 1, false, MouseEvent.BUTTON1)));
	}

	/**
	 * The search is depth-first in component order and checks each component before its children.
	 * It returns the first match, or null when none matches.
	 */
	private static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test)
	{
		for (Component child : root.getComponents())
		{
			if (type.isInstance(child) && test.test(type.cast(child)))
			{
				return type.cast(child);
			}
			T found = child instanceof Container ? find((Container) child, type, test) : null;
			if (found != null)
			{
				return found;
			}
		}
		return null;
	}
}

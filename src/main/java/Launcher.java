/*
 * Holds the selected game server as public static state: its version, game info, folder and update
 * site. It also holds the static steps of playing. auth signs in and saves the result, start
 * brings the folder up to date while polling progress into LauncherFrame's bar, Unzip unpacks
 * archives, and launch starts the game. launch passes authInfos, which only a successful auth
 * sets, so auth must succeed first. The fields are not final, so other code can swap su for
 * another server.
 */
import fr.theshark34.openauth.AuthResponse;
import fr.theshark34.openauth.AuthenticationException;
import fr.theshark34.openauth.Authenticator;
import fr.theshark34.openlauncherlib.launcher.AuthInfos;
import fr.theshark34.openlauncherlib.launcher.GameInfos;
import fr.theshark34.openlauncherlib.launcher.GameLauncher;
import fr.theshark34.openlauncherlib.launcher.GameTweak;
import fr.theshark34.openlauncherlib.launcher.GameType;
import fr.theshark34.openlauncherlib.launcher.GameVersion;
import fr.theshark34.supdate.SUpdate;
import fr.theshark34.supdate.exception.BadServerResponseException;
import fr.theshark34.supdate.exception.BadServerVersionException;
import fr.theshark34.supdate.exception.ServerDisabledException;
import fr.theshark34.supdate.exception.ServerMissingSomethingException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** The server chosen on the side panel (the 1.8 one at start), and the steps of "Jouer": sign in, update, unpack, start the game. */
public class Launcher
{
	public static GameVersion PC_VERSION = new GameVersion("1.8", GameType.V1_8_HIGHER);
	public static GameInfos PC_INFOS = new GameInfos("PokePixel", PC_VERSION, true, new GameTweak[] { GameTweak.FORGE});
	/**
	 * This is computed once when the class loads, so reassigning PC_INFOS later moves neither
	 * PC_DIR nor the folder already given to su.
	 */
	public static File PC_DIR = PC_INFOS.getGameDir();
	/**
	 * GetterCo checks this same site and start() updates from it, so replacing su changes both.
	 */
	public static SUpdate su = new SUpdate("http://resources.example/serveur1.8/", PC_DIR);
	/** The game's VM arguments, built by the frame and the options window. */
	public static String[] vmArguments;
	/** The launcher's own settings stay in the folder of the server it opens on, where the frame reads them. */
	static final GameInfos SETTINGS = PC_INFOS;
	/**
	 * This stays null until a sign-in succeeds, and launch reads it as it stands.
	 */
	private static AuthInfos authInfos;

	/**
	 * authenticate runs first, so a refused sign-in throws before anything is saved. On success it
	 * saves the profile name, the text "true" and the access token under SETTINGS' folder. It
	 * saves the password only when LauncherFrame.isResterConnecter() is true.
	 */
	public static void auth(String username, String password) throws AuthenticationException
	{
		AuthResponse response = new Authenticator("http://authserver.mojang.com/").authenticate(username, password);
		String name = response.getSelectedProfile().getName();
		authInfos = new AuthInfos(name, response.getAccessToken(), response.getSelectedProfile().getId());
		new UUIDsaver(SETTINGS).setUUID(name);
		new validate(SETTINGS).setvalue(Boolean.toString(true));
		new accestokensaver(SETTINGS).settoken(response.getAccessToken());
		if (LauncherFrame.isResterConnecter())
		{
			new tokensaver(SETTINGS).settoken(password);
		}
	}

	public static void start() throws BadServerResponseException, IOException, BadServerVersionException, ServerDisabledException, ServerMissingSomethingException
	{
		// The poller and the update both read this local, so they follow the same object even if
		// su is replaced while the update runs.
		SUpdate update = su;
		Thread progress = new Thread(() -> {
			try
			{
				while (true)
				{
					showProgress(update);
					// An interrupt during this sleep throws and ends the loop. An interrupt that
					// arrives while showProgress runs is still caught at the next sleep.
					Thread.sleep(100);
				}
			}
			catch (InterruptedException e)
			{
				// the update is over
			}
		});
		progress.start();
		try
		{
			// This blocks until every needed file is downloaded or a failure is thrown.
			update.start();
		}
		finally
		{
			// The poller is interrupted whether the update succeeds or throws.
			progress.interrupt();
		}
		// This is reached only on success and shows the final count, e.g. 12/12, which the 100 ms
		// poller may have missed.
		showProgress(update);
	}

	private static void showProgress(SUpdate update)
	{
		int done = update.getDownloadedFiles();
		int all = update.getFilesToDownload();
		// The maximum is set before the value because the bar clamps the value to its range: with
		// an old maximum of 0, setting 5 first would leave 0. When nothing is needed, the bar
		// reads 0/0.
		LauncherFrame.progressBar.setMaximum(all);
		LauncherFrame.progressBar.setValue(done);
		LauncherFrame.progressLabel.setText("Mise a jour : " + done + "/" + all + " fichiers");
	}

	/** Unpacks each .zip archive of the game folder beside itself. */
	public static void Unzip() throws IOException
	{
		List<Path> zips;
		// The walk is collected inside try-with-resources so its stream is closed before any
		// archive is opened.
		try (Stream<Path> files = Files.walk(PC_DIR.toPath()))
		{
			zips = files.filter(file -> file.toString().endsWith(".zip")).collect(Collectors.toList());
		}
		for (Path zip : zips)
		{
			try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip)))
			{
				for (ZipEntry entry; (entry = in.getNextEntry()) != null;)
				{
					// Each entry lands at its relative path beside its archive, so a.zip holding
					// mods/x.jar gives mods/x.jar next to a.zip.
					Path to = zip.resolveSibling(entry.getName());
					// A directory entry is only created; for a file entry, its parent folders are
					// made first.
					Files.createDirectories(entry.isDirectory() ? to : to.getParent());
					if (!entry.isDirectory())
					{
						// This copies only the current entry's bytes, and getNextEntry then moves
						// on. Existing files are overwritten, and the archives stay in place, so
						// each call unpacks them again.
						Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
					}
				}
			}
		}
	}

	public static void launch() throws IOException
	{
		new GameLauncher(PC_INFOS, authInfos).launch(vmArguments);
	}
}

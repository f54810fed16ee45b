/* Replacement for OpenLauncherLib 2.x (not served under this package): builds the game's command line and starts it. */
package fr.theshark34.openlauncherlib.launcher;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GameLauncher
{
	private final GameInfos infos;
	private final AuthInfos auth;

	public GameLauncher(GameInfos infos, AuthInfos auth)
	{
		this.infos = infos;
		this.auth = auth;
	}

	/** Starts the game from the jars in its bin folder; its output goes to this program's console. */
	public Process launch(String... vmArgs) throws IOException
	{
		File dir = infos.getGameDir();
		List<String> cmd = new ArrayList<>();
		cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
		// Java 9 and later refuse some of the old flags that launchers hand over
		cmd.add("-XX:+IgnoreUnrecognizedVMOptions");
		cmd.addAll(Arrays.asList(vmArgs));
		cmd.addAll(Arrays.asList("-cp", new File(dir, "bin").getPath() + File.separator + "*", "net.minecraft.launchwrapper.Launch",
				"--username", auth.username, "--uuid", auth.uuid, "--accessToken", auth.accessToken,
				"--version", infos.gameVersion.name, "--gameDir", dir.getPath()));
		if (Arrays.asList(infos.tweaks).contains(GameTweak.FORGE))
		{
			cmd.addAll(Arrays.asList("--tweakClass", infos.gameVersion.type.forgeTweaker));
		}
		Process process = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
		new Thread(() -> {
			try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream())))
			{
				out.lines().forEach(System.out::println);
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}).start();
		return process;
	}
}

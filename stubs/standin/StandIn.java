/* Stand-in for the servers the launcher reaches and that can't be had here: the game-account sign-in service,
 * the update sites of both servers, the skin service and the tweet service, on one port of 127.0.0.1.
 * The launcher's JVM reaches it through -Dhttp.proxyHost/-Dhttp.proxyPort, so requests come with absolute
 * URLs and are routed by path. Data comes from stubs/data. A service left out of the arguments is unreachable:
 * its requests are dropped without an answer. */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import fr.theshark34.supdate.SUpdate;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.imageio.ImageIO;

public class StandIn
{
	public static final List<String> SERVICES = List.of("signin", "update", "skins", "tweets");
	private static final Path DATA = Path.of("stubs", "data");
	private static final Gson GSON = new Gson();

	/** java standin.StandIn PORT [SERVICE...]: serves the services named (all when none is). */
	public static void main(String[] args) throws IOException
	{
		List<String> services = args.length > 1 ? Arrays.asList(args).subList(1, args.length) : SERVICES;
		start(Integer.parseInt(args[0]), services);
		System.out.println("Stand-in services " + services + " on 127.0.0.1:" + args[0]);
	}

	public static HttpServer start(int port, Collection<String> services) throws IOException
	{
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			try (exchange)
			{
				String path = exchange.getRequestURI().getPath();
				String service = path.equals("/authenticate") ? "signin" : path.startsWith("/serveur") ? "update"
						: path.equals("/api_skins.php") ? "skins" : "tweets";
				if (services.contains(service))
				{
					answer(exchange, path, service);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		});
		server.start();
		return server;
	}

	private static void answer(HttpExchange exchange, String path, String service) throws IOException
	{
		Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
		switch (service)
		{
			case "signin":
				JsonObject credentials = GSON.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
				signIn(exchange, credentials.get("username").getAsString(), credentials.get("password").getAsString());
				break;
			case "update":
				update(exchange, path);
				break;
			case "skins":
				head(exchange, query.get("pseudo"), Integer.parseInt(query.get("taille")));
				break;
			default:
				tweets(exchange, path, query);
		}
	}

	/** Accounts are lines "login password name" of accounts.txt. */
	private static void signIn(HttpExchange exchange, String login, String password) throws IOException
	{
		for (String line : Files.readAllLines(DATA.resolve("accounts.txt")))
		{
			String[] account = line.split(" ");
			if (account[0].equals(login) && account[1].equals(password) && !password.isEmpty())
			{
				Map<String, String> profile = Map.of("name", account[2],
						"id", UUID.nameUUIDFromBytes(account[2].getBytes(StandardCharsets.UTF_8)).toString().replace("-", ""));
				// The answer holds only a fresh random access token and the selected profile,
				// whose id comes from the player's name; the real sign-in service also returns the
				// client token and the available profiles.
				sendJson(exchange, 200, Map.of("accessToken", UUID.randomUUID().toString().replace("-", ""), "selectedProfile", profile));
				return;
			}
		}
		sendJson(exchange, 403, Map.of("error", "ForbiddenOperationException", "errorMessage", "Identifiant ou mot de passe invalide."));
	}

	/** /serveurVERSION/ lists the files of site/serveurVERSION and the game's jar; /serveurVERSION/PATH is a file. */
	private static void update(HttpExchange exchange, String path) throws IOException
	{
		String site = path.substring(1, path.indexOf('/', 1));
		Path root = DATA.resolve("site").resolve(site);
		if (!Files.isDirectory(root))
		{
			send(exchange, 404, "text/plain", new byte[0]);
			return;
		}
		Map<String, byte[]> files = new TreeMap<>();
		files.put("bin/minecraft.jar", gameJar());
		try (var walk = Files.walk(root))
		{
			for (Path file : (Iterable<Path>) walk.filter(Files::isRegularFile)::iterator)
			{
				files.put(root.relativize(file).toString().replace(File.separatorChar, '/'), Files.readAllBytes(file));
			}
		}
		String wanted = path.substring(site.length() + 2);
		if (wanted.isEmpty())
		{
			StringBuilder listing = new StringBuilder("supdate 1\n");
			files.forEach((name, data) -> listing.append(SUpdate.md5(data)).append(' ').append(name).append('\n'));
			send(exchange, 200, "text/plain", listing.toString().getBytes(StandardCharsets.UTF_8));
		}
		else
		{
			byte[] data = files.get(wanted);
			send(exchange, data == null ? 404 : 200, "application/octet-stream", data == null ? new byte[0] : data);
		}
	}

	/** The game stand-in's class, as the jar the update site serves, with fixed dates so its MD5 holds. */
	private static byte[] gameJar() throws IOException
	{
		String name = "net/minecraft/launchwrapper/Launch.class";
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (JarOutputStream jar = new JarOutputStream(bytes); var in = StandIn.class.getResourceAsStream("/" + name))
		{
			ZipEntry entry = new ZipEntry(name);
			entry.setTime(0);
			jar.putNextEntry(entry);
			in.transferTo(jar);
		}
		return bytes.toByteArray();
	}

	/** The face of the player's skin (skins/NAME.png, else skins/default.png), SIZE pixels square. */
	private static void head(HttpExchange exchange, String name, int size) throws IOException
	{
		File skin = DATA.resolve("skins").resolve(name + ".png").toFile();
		BufferedImage face = ImageIO.read(skin.isFile() ? skin : DATA.resolve("skins/default.png").toFile()).getSubimage(8, 8, 8, 8);
		BufferedImage head = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
		head.createGraphics().drawImage(face.getScaledInstance(size, size, Image.SCALE_FAST), 0, 0, null);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(head, "png", png);
		send(exchange, 200, "image/png", png.toByteArray());
	}

	/** /1.1/statuses/user_timeline.json from tweets.json; the account's picture from profile_images/. */
	private static void tweets(HttpExchange exchange, String path, Map<String, String> query) throws IOException
	{
		if (path.startsWith("/profile_images/"))
		{
			send(exchange, 200, "image/png", Files.readAllBytes(DATA.resolve(path.substring(1))));
			return;
		}
		JsonObject accounts = GSON.fromJson(Files.readString(DATA.resolve("tweets.json")), JsonObject.class);
		JsonObject account = accounts.getAsJsonObject(query.getOrDefault("screen_name", ""));
		if (!path.equals("/1.1/statuses/user_timeline.json") || account == null)
		{
			sendJson(exchange, 404, Map.of("errors", List.of(Map.of("code", 34, "message", "Sorry, that page does not exist."))));
			return;
		}
		JsonArray timeline = new JsonArray();
		// The count is taken as given, with no upper limit, unlike the real tweet service, which
		// returns at most 200 statuses per request; a count of 0 or less gives an empty timeline.
		int count = Integer.parseInt(query.getOrDefault("count", "20"));
		for (JsonElement tweet : account.getAsJsonArray("tweets"))
		{
			if (timeline.size() < count)
			{
				JsonObject status = tweet.getAsJsonObject().deepCopy();
				// Each id is the status's place in this answer, counting up from 1, unlike the
				// real tweet service, where each status has its own unique id; the same tweet can
				// therefore get a different id when the count changes.
				status.addProperty("id", timeline.size() + 1);
				status.add("user", account.get("user"));
				timeline.add(status);
			}
		}
		sendJson(exchange, 200, timeline);
	}

	private static Map<String, String> query(String raw)
	{
		Map<String, String> query = new HashMap<>();
		for (String pair : raw == null ? new String[0] : raw.split("&"))
		{
			String[] kv = pair.split("=", 2);
			query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		return query;
	}

	private static void sendJson(HttpExchange exchange, int code, Object body) throws IOException
	{
		send(exchange, code, "application/json", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException
	{
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(body);
		}
	}
}

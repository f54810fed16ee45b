/* Replacement for S-Update (not served under this package): brings a folder up to date from an update site.
 * The site's root lists its files, a first line "supdate 1" then one "<md5> <path>" line a file. */
package fr.theshark34.supdate;

import fr.theshark34.supdate.exception.BadServerResponseException;
import fr.theshark34.supdate.exception.BadServerVersionException;
import fr.theshark34.supdate.exception.ServerDisabledException;
import fr.theshark34.supdate.exception.ServerMissingSomethingException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class SUpdate
{
	private final String serverUrl;
	private final File outputFolder;
	private volatile int filesToDownload;
	private volatile int downloadedFiles;

	public SUpdate(String serverUrl, File outputFolder)
	{
		this.serverUrl = serverUrl;
		this.outputFolder = outputFolder;
	}

	/** Downloads each listed file that the folder lacks or holds in another form. */
	public void start() throws BadServerResponseException, IOException, BadServerVersionException, ServerDisabledException, ServerMissingSomethingException
	{
		List<String> needed = new ArrayList<>();
		try (BufferedReader listing = new BufferedReader(new InputStreamReader(open(serverUrl))))
		{
			if (!"supdate 1".equals(listing.readLine()))
			{
				throw new BadServerVersionException(serverUrl + " does not speak supdate 1");
			}
			for (String line; (line = listing.readLine()) != null;)
			{
				String[] entry = line.split(" ", 2);
				if (entry.length != 2)
				{
					throw new BadServerResponseException("bad listing line: " + line);
				}
				File file = new File(outputFolder, entry[1]);
				if (!file.isFile() || !entry[0].equals(md5(Files.readAllBytes(file.toPath()))))
				{
					needed.add(entry[1]);
				}
			}
		}
		filesToDownload = needed.size();
		downloadedFiles = 0;
		for (String path : needed)
		{
			File file = new File(outputFolder, path);
			file.getParentFile().mkdirs();
			try (InputStream in = open(serverUrl + path))
			{
				Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			downloadedFiles++;
		}
	}

	private static InputStream open(String url) throws IOException, BadServerResponseException, ServerDisabledException, ServerMissingSomethingException
	{
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		int code = connection.getResponseCode();
		if (code == 503)
		{
			throw new ServerDisabledException(url);
		}
		if (code == 404)
		{
			throw new ServerMissingSomethingException(url);
		}
		if (code != 200)
		{
			throw new BadServerResponseException(url + " answered " + code);
		}
		return connection.getInputStream();
	}

	/** The MD5 of the data, in hex, as the listing gives it. */
	public static String md5(byte[] data)
	{
		try
		{
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public String getServerUrl()
	{
		return serverUrl;
	}

	public int getFilesToDownload()
	{
		return filesToDownload;
	}

	public int getDownloadedFiles()
	{
		return downloadedFiles;
	}
}

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/** Reads an image from the network, such as the player's skin head. */
public class getimage
{
	/** The image at that address, or null when it can't be had. */
	public static Icon readFile(String url)
	{
		try
		{
			BufferedImage image = ImageIO.read(new URL(url));
			// ImageIO.read gives null for data in no format it reads; that too becomes null.
			return image == null ? null : new ImageIcon(image);
		}
		catch (IOException e)
		{
			// Network and address errors are printed and give null, so callers must check.
			e.printStackTrace();
			return null;
		}
	}
}

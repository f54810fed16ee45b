/* Replacement for OpenLauncherLib 2.x (not served under this package): drags an undecorated window with the mouse. */
package fr.theshark34.openlauncherlib.launcher.util;

import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class WindowMover extends MouseAdapter
{
	private final Window window;
	private Point grab;

	public WindowMover(Window window)
	{
		this.window = window;
	}

	@Override
	public void mousePressed(MouseEvent e)
	{
		grab = e.getPoint();
	}

	@Override
	public void mouseDragged(MouseEvent e)
	{
		Point at = e.getLocationOnScreen();
		window.setLocation(at.x - grab.x, at.y - grab.y);
	}
}

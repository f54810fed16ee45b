/* Replacement for S-Update (not served under this package): the update site is turned off. */
package fr.theshark34.supdate.exception;

public class ServerDisabledException extends Exception
{
	public ServerDisabledException(String message)
	{
		super(message);
	}
}

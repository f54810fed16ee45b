/* Replacement for S-Update (not served under this package): the update site lacks a file it lists. */
package fr.theshark34.supdate.exception;

public class ServerMissingSomethingException extends Exception
{
	public ServerMissingSomethingException(String message)
	{
		super(message);
	}
}

/* Replacement for S-Update (not served under this package): the update site speaks another version of the listing. */
package fr.theshark34.supdate.exception;

public class BadServerVersionException extends Exception
{
	public BadServerVersionException(String message)
	{
		super(message);
	}
}

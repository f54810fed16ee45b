/* Replacement for S-Update (not served under this package): the update site answered something it should not. */
package fr.theshark34.supdate.exception;

public class BadServerResponseException extends Exception
{
	public BadServerResponseException(String message)
	{
		super(message);
	}
}

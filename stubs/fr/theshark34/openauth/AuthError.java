/* Replacement for OpenAuth (not served under this package): the error a sign-in service answers. */
package fr.theshark34.openauth;

public class AuthError
{
	private String errorMessage;

	AuthError(String errorMessage)
	{
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage()
	{
		return errorMessage;
	}
}

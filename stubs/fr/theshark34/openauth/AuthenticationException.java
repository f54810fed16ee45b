/* Replacement for OpenAuth (not served under this package): a refused sign-in, with the service's error. */
package fr.theshark34.openauth;

public class AuthenticationException extends Exception
{
	private final AuthError model;

	public AuthenticationException(AuthError model)
	{
		super(model.getErrorMessage());
		this.model = model;
	}

	public AuthError getErrorModel()
	{
		return model;
	}
}

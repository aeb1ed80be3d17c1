package analytics;

import com.welnolor.nexo.aimandroidsdk.util.SignInException;

import broker.auth.SessionCookieResponse;

/**
 * Interface used to compartmentalize sign in failure functionality.
 */
public interface SignInFailureListener
{
	/**
	 * Receives both the server response and the exception for the failure.
	 */
	void onFailure(SessionCookieResponse response, SignInException exception);
}

package analytics;

/**
 * Interface used to compartmentalize sign in success functionality.
 */

public interface SignInSuccessListener
{
	/**
	 * Receives the signed-in user's identifiers once sign in has succeeded.
	 */
	void onSuccess(String userName, String orgOid, String userUuid, int authFactor, boolean isAimTokenFromCache);
}

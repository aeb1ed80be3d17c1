package com.galratra.android.selrator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Both methods are Kotlin suspend functions. The Object return is either the result or the
 * coroutine suspension marker.
 */
public interface SelraTorDataSource {
	/**
	 * @return true if the user should be allowed to punch, false otherwise.
	 */
	Object isPunchAllowedForUser(
			String associateOID,
			String message,
			Continuation<? super Boolean> $completion);
	
	Object clearOfflinePunches(Continuation<? super Unit> $completion);
}

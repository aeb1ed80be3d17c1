/*
 * Declares the presenter contract for the punch screen: it subscribes a SelraTorView, reports
 * online, geofence and multiposition state, and handles punch clicks and syncing. Methods that
 * take a Continuation and return Object are Kotlin suspend functions seen from Java, so their
 * result arrives either directly or through the continuation. DefaultImpls lets Java callers mimic
 * Kotlin default arguments for handlePunchClick.
 */
package com.galratra.android.selrator;

import biometric.BiometricAuthException;
import com.galratra.android.EventSubscriber;
import com.galratra.android.networking.tokenauth.TokenAuth;
import com.galratra.android.selrator.model.ClockPunch;
import com.galratra.android.selrator.model.PunchButton;
import com.galratra.android.selrator.model.TransferPunch;
import com.galratra.android.selrator.model.WorkAssignment;

import java.util.List;
import java.util.TimeZone;

import kotlin.coroutines.Continuation;

public interface SelraTorPresenter extends EventSubscriber<SelraTorView> {

	/**
	 * Changing user reruns loginAndSync with the new password.
	 */
	default void onUserChanged(String password) { loginAndSync(password); }

	boolean isOnline();

	boolean isMultipositionEnabled();

	List<WorkAssignment> getWorkAssignments();

	boolean updateSelectedMultipositionId(String multipositionItemId);

	Object loadPunchState(Continuation<? super RefreshMetaResult> completionListener);

	List<PunchButton> getPunchButtons();

	boolean isPunchButtonEnabled(int punchNumber);

	boolean isSelraTorAvailable();

	String getPunchDisplayText(ClockPunch punch);

	void setPunchEnabled(boolean b);

	int getPunchCount();

	void handlePunchClick(int type, TransferPunch position, String biometricToken);

	void handleSyncResult(BiometricAuthException e);

	Object hasUnsyncedPunches(Continuation<? super Boolean> completionListener);

	boolean isPunchAllowed();

	void dismissDialog();

	long getDurationUntilNextPunch();

	String getSelectedUserId();

	long getLastPunchTime();

	TimeZone getUserTimeZone();

	void setLoading(boolean show);

	void clearErrors();

	void refreshPunchState();

	void showError(String message);

	void refreshView();

	void hidePunchProgress();

	void reloadPunches();

	String getLocalizedMessage(String key, int defaultResId);

	void showToast(String message);

	void subscribe(SelraTorView view);

	/**
	 * attachView from EventSubscriber is routed to subscribe, so implementations only need to
	 * provide subscribe.
	 */
	@Override
	default void attachView(SelraTorView view) { subscribe(view); }

	boolean checkPunchClick(int index);

	void showBiometricAuthDialog();

	void syncPunches(String scope, TokenAuth tokenAuth);

	void processClockPunch(ClockPunch clockPunch, TransferPunch punch);

	void loginAndSync(String password);

	String getSelectedMultipositionId();

	boolean isBiometricAvailable();

	boolean hasGeofenceActions();

	boolean isUserInGeofence();

	// Java-compatible default parameters
	static final class DefaultImpls {
		/**
		 * Each set bit in mask replaces one argument with its default: 0x2 makes position null and
		 * 0x4 makes biometricToken null, while type has no default. With mask 6 the call becomes
		 * handlePunchClick(type, null, null); with mask 0 the arguments pass through unchanged. A
		 * non-null o throws before any argument changes.
		 */
		public static void handlePunchClick(SelraTorPresenter instance, int type, TransferPunch position, String biometricToken, int mask, Object o) {
			if (o != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: handlePunchClick");
			}
			if ((mask & 0x2) != 0) {
				position = null;
			}
			if ((mask & 0x4) != 0) {
				biometricToken = null;
			}
			instance.handlePunchClick(type, position, biometricToken);
		}
	}
}

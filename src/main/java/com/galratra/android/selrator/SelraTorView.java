/*
 * Declares what the punch screen view must do for its presenter: show and hide banners, dialogs,
 * progress and maps, and report location and sync state. It also runs suspendable steps such as
 * syncing, permission checks and waiting out the punch frequency period. The Object-returning
 * methods that take a Continuation follow the Kotlin suspend calling convention. DefaultImpls
 * gives Java callers the default value for showLocationDisabledWarning.
 */
package com.galratra.android.selrator;

import com.galratra.android.location.MapData;
import com.galratra.android.selrator.model.ClockPunch;
import com.galratra.android.selrator.model.GeoFenceBoundaryDetail;
import com.galratra.android.selrator.model.PunchResponse;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * SelraTorPresenter is an EventSubscriber of this type.
 */
public interface SelraTorView
{
	void showOfflineBanner();

	void hideOfflineBanner();

	void showLoading();

	void refreshData();

	void hideDialog();

	void onPunchCreated(int punchNumber, ClockPunch punch, String deeplink);

	void showPunchRecordedDialog(String title,
							String content,
							String errorCodeString,
							boolean showLocation);

	void updateClockDisplay(String title,
							   String content,
							   String punchButtonText,
							   String cancelText,
							   String timestampText,
							   boolean showLocation,
							   String assignmentText);

	void showMessage(String message, boolean isError);

	void onPunchResponse(ClockPunch punch, PunchResponse punchResponse);

	void showMap(MapData data);

	void hideProgress();

	void setSyncInProgress(boolean inProgress);

	void showPendingPunches(ArrayList<ClockPunch> punches);

	void clearPunchList();

	void updateButtonAvailability();

	void dismissWarning();

	void navigateToSettings();

	void setShowLocation(boolean showLocation);

	void setShowOfflineMode(boolean showOfflineMode);

	void showGeoFenceBoundary(GeoFenceBoundaryDetail details);

	void showLocationDisabled();

	boolean isLocationEnabled();

	boolean isSyncing();

	/**
	 * As with the other Continuation methods below, the returned Object is either the result or a
	 * suspension marker, so callers must not treat it as a plain value.
	 */
	Object updateLocationStatus(boolean isOffline, Continuation<? super Unit> completionListener);

	Object syncPunches(Continuation<? super Unit> completionListener);

	Object checkLocationPermission(Continuation<? super Unit> completionListener);

	Object waitForFrequencyPeriod(long duration, Continuation<? super Unit> completionListener);

	Object checkPunchFrequency(Continuation<? super Unit> completionListener);

	Object loadPunchHistory(Continuation<? super Unit> completionListener);

	Object checkAndSync(Continuation<? super Unit> completionListener);

	void showProgress();

	void updateDateString(String dateString);

	void showLocationDisabledWarning(boolean showError);

	void resetForm();

	// Java-compatible default parameters
	public static final class DefaultImpls {
		/**
		 * Bit 0x1 of mask means the caller left showError out, so it becomes true. Mask 1 with
		 * showError false still shows the error, while mask 0 passes the caller's value. A
		 * non-null o throws instead.
		 */
		public static void showLocationDisabledWarning(SelraTorView view, boolean showError, int mask, Object o) {
			if (o != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showLocationDisabledWarning");
			}
			if ((mask & 0x1) != 0) {
				showError = true;
			}
			view.showLocationDisabledWarning(showError);
		}
	}



}

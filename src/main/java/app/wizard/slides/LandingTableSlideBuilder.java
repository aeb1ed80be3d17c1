/*
 * Prunes the landing slide's components before TableSlideBuilder renders them. The AccessClock
 * cell is dropped when no punch is available. The BiometricsLogin cell is relabeled as the
 * fingerprint enable option, removed, or left untouched on a federated URL. The slide's own
 * component list is changed in place, so the pruning persists on the Slide object after this call.
 */
package app.wizard.slides;

import android.view.View;

import com.galratra.android.GalraTraApplication;
import com.galratra.android.models.wizard.BaseComponent;
import com.galratra.android.models.wizard.Slide;
import com.galratra.android.models.wizard.components.CellComponent;
import com.galratra.android.ui.WizardFragment;

import app.util2.AppLog;
import app.util2.AppUtilsKt;
import app.util2.PreferenceHelper;
import biometric.BiometricUtils;
import wizard.WizardFlow;

public class LandingTableSlideBuilder extends TableSlideBuilder {
    @Override
    public View createView(WizardFragment wizardFragment, Slide slide, WizardFlow.WizardTextListener wizardTextListener) {
        String userId = PreferenceHelper.getUserId(wizardFragment.getSessionManager(), wizardFragment.getSharedPreferencesManager());
        boolean isFederatedUrl = wizardFragment.isFederatedUrl(userId);
        boolean isClockEnabled = GalraTraApplication.getAppComponent().getSelraTorStore().isAnyPunchAvailable();
        BaseComponent clockCellComponent = null;
        BaseComponent fingerprintCellComponent = null;
        // Matches are only remembered here and removed after the loop, so the list is not changed
        // while the for-each iterates over it.
        for (BaseComponent baseComponent : slide.getComponentList()) {
            if (baseComponent instanceof CellComponent) {
                CellComponent cellComponent = (CellComponent) baseComponent;
                // A null dest throws here. Each match overwrites the remembered component, so with
                // duplicate AccessClock cells only the last one is removed.
                if (cellComponent.getDest().equals("AccessClock") && (!isClockEnabled)) {
                    clockCellComponent = baseComponent;
                } else if (cellComponent.getDest().equals("BiometricsLogin") && !isFederatedUrl) {
                    // All three must hold to keep the cell: the device can authenticate, a user id
                    // is stored, and debug one-login is off. If any one fails, the cell is
                    // removed.
                    if (BiometricUtils.canAuthenticate(wizardFragment.getActivity())
                            && !AppUtilsKt.isNullOrEmpty(userId)
                            && !PreferenceHelper.isDebugOneLoginEnabled(wizardFragment.getSharedPreferencesManager())) {
                        cellComponent.setTitle("Enable FingerPrint");
                        cellComponent.setTitleToken("AND_FingerPrint_EnableTitle");
                    } else {
                        AppLog.debug("LandingTableSlideBuilder", "Hardware for fingerprint not detected, removing fingerprint option from landing screen or is OLP Screen");
                        fingerprintCellComponent = baseComponent;
                    }
                }
            }
        }
        if (clockCellComponent != null) {
            slide.getComponentList().remove(clockCellComponent);
        }
        if (fingerprintCellComponent != null)
            slide.getComponentList().remove(fingerprintCellComponent);
        // The pruned slide then goes through the table layout and the divider check.
        return super.createView(wizardFragment, slide, wizardTextListener);
    }
}

/*
 * Base for the wizard slide builders. Each subclass implements createView, and every shown
 * subclass except CordovaSlideBuilder reaches buildSlide, directly or through TableSlideBuilder.
 * buildSlide inflates a layout and lets each slide component enrich either that view or the
 * fragment's frame.
 */
package app.wizard.slides;

import android.view.LayoutInflater;
import android.view.View;

import com.galratra.android.models.wizard.BaseComponent;
import com.galratra.android.models.wizard.Slide;
import com.galratra.android.ui.WizardFragment;

import app.util2.AppLog;
import wizard.WizardFlow;

abstract public class SlideBuilder {

    public abstract View createView(WizardFragment wizardFragment, Slide slide, final WizardFlow.WizardTextListener wizardTextListener);

    public static View buildSlide(WizardFragment wizardFragment, int resLayout, Slide slide, final WizardFlow.WizardTextListener wizardTextListener) {
        // With a null root, the inflated view comes back detached, and the caller is responsible
        // for attaching it.
        View view = LayoutInflater.from(wizardFragment.getActivity()).inflate(resLayout, null);
        for (BaseComponent baseComponent : ((Slide)slide).getComponentList()) {
            // A null entry is logged and skipped rather than aborting the slide.
            if (baseComponent == null) {
                AppLog.error("BaseSlideBuilder", "Error! Null component in slide: " + slide.getId());
            } else {
                // Components positioned "top..." are attached to the fragment's frame instead of the slide view
                if (baseComponent.getPosition().startsWith("top") && baseComponent.getPosition().length() > 3) {
                    baseComponent.enrich(wizardFragment.getWizardFrameLayout(), wizardTextListener);
                } else {
                    baseComponent.enrich(view, wizardTextListener);
                }
            }
        }
        return view;
    }
}

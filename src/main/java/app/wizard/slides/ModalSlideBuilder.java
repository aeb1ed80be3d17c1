/*
 * Builds a modal slide from wizard_modal_slide, the same layout WizardAlertBuilder inflates for
 * alerts, through buildSlide with no further view changes.
 */
package app.wizard.slides;

import android.view.View;

import com.welnolor.wiselymobile.R;
import com.galratra.android.models.wizard.Slide;
import com.galratra.android.ui.WizardFragment;

import wizard.WizardFlow;

public class ModalSlideBuilder extends SlideBuilder {

    @Override
    public View createView(WizardFragment wizardFragment, Slide slide, WizardFlow.WizardTextListener wizardTextListener) {
        return buildSlide(wizardFragment, R.layout.wizard_modal_slide, slide, wizardTextListener);
    }

}

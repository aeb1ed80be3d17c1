/*
 * Builds a slide from wizard_view_two_button through buildSlide only; unlike
 * TwoButtonSlideBuilder, it never swaps the header for icon_header.
 */
package app.wizard.slides;

import android.view.View;

import com.welnolor.wiselymobile.R;
import com.galratra.android.models.wizard.Slide;
import com.galratra.android.ui.WizardFragment;

import wizard.WizardFlow;

public class SimpleTwoButtonSlideBuilder extends SlideBuilder {
    @Override
    public View createView(WizardFragment wizardFragment, Slide slide, WizardFlow.WizardTextListener wizardTextListener) {
        return buildSlide(wizardFragment, R.layout.wizard_view_two_button, slide, wizardTextListener);
    }
}

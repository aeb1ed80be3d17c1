/*
 * Builds a two-button slide through buildSlide, then switches to the icon header when the slide
 * has an interaction background icon.
 */
package app.wizard.slides;

import android.view.View;

import com.welnolor.wiselymobile.R;
import com.galratra.android.models.wizard.Slide;
import com.galratra.android.ui.WizardFragment;

import app.util2.AppUtilsKt;
import wizard.WizardFlow;

public class TwoButtonSlideBuilder extends SlideBuilder {

    @Override
    public View createView(WizardFragment wizardFragment, Slide slide, WizardFlow.WizardTextListener wizardTextListener) {

        View view = buildSlide(wizardFragment, R.layout.wizard_view_two_button, slide, wizardTextListener);

        // With a non-empty icon, icon_header becomes visible and header is hidden. Otherwise both
        // keep the visibility set in the layout.
        if (AppUtilsKt.isNotEmpty(slide.getInteractionBackgroundIcon())) {
            view.findViewById(R.id.icon_header).setVisibility(View.VISIBLE);
            view.findViewById(R.id.header).setVisibility(View.GONE);
        }

        return view;
    }

}

/*
 * Builds a table slide from wizard_view_table_slide, then hides the title divider when both the
 * title and subtitle end up empty.
 */
package app.wizard.slides;

import android.view.View;
import android.widget.TextView;

import com.welnolor.wiselymobile.R;
import com.galratra.android.models.wizard.Slide;
import com.galratra.android.ui.WizardFragment;

import app.util2.AppUtilsKt;
import wizard.WizardFlow;

public class TableSlideBuilder extends SlideBuilder {

    @Override
    public View createView(WizardFragment wizardFragment, Slide slide, WizardFlow.WizardTextListener wizardTextListener) {

        View view = buildSlide(wizardFragment, R.layout.wizard_view_table_slide, slide, wizardTextListener);

        TextView title = view.findViewById(dosh.core.R.id.title);
        TextView subTitle = view.findViewById(R.id.subtitle);

        // The texts are read after buildSlide has enriched the components, so they reflect any
        // text the slide supplied. The divider is only ever hidden here, never shown again.
        if (AppUtilsKt.isNullOrEmpty(title.getText().toString()) && AppUtilsKt.isNullOrEmpty(subTitle.getText().toString())) {
            view.findViewById(R.id.wizard_title_divider).setVisibility(View.GONE);
        }

        return view;
    }
}

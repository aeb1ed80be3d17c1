/*
 * Builds the terms slide and ties its button to the checkbox. The button starts disabled. Checking
 * the box applies the highlight text color and background and enables the button. Unchecking
 * restores the original text colors, sets the disabled background, and disables it again. The
 * button's layout background stays until the first uncheck.
 */
package app.wizard.slides;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.welnolor.wiselymobile.R;
import com.galratra.android.models.wizard.Slide;
import com.galratra.android.ui.WizardFragment;

import wizard.WizardFlow;

public class TermsSlideBuilder extends SlideBuilder {

    @Override
    public View createView(WizardFragment wizardFragment, Slide slide, WizardFlow.WizardTextListener wizardTextListener) {
        View view = buildSlide(wizardFragment, R.layout.wizard_view_terms_and_conditions, slide, wizardTextListener);
        CheckBox checkBox = view.findViewById(dosh.core.R.id.checkbox);
        Button button = view.findViewById(com.welnolor.mobilechat.R.id.button);
        button.setEnabled(false);
        // Captured before any highlight is applied, so unchecking can restore the layout's full
        // color state list rather than a single color.
        ColorStateList initialTextColors = button.getTextColors();
        // The listener runs only on a change of checked state. It captures the view, the button
        // and the saved colors from this call.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked)
                {
                    // A single color int replaces the state list, so the highlight color shows in
                    // every button state until the box is unchecked.
                    int textColor = view.getContext().getResources().getColor(R.color.wizard_button_text_highlight, null);
                    button.setTextColor(textColor);
                    Drawable background = (Drawable) view.getContext().getResources().getDrawable(R.drawable.wizard_button_highlighted, null);
                    button.setBackground(background);
                    button.setEnabled(true);
                }
                else
                {
                    // Restoring the saved list brings back per-state colors such as the disabled
                    // color.
                    button.setTextColor(initialTextColors);
                    Drawable background = (Drawable) view.getContext().getResources().getDrawable(R.drawable.wizard_button_disabled, null);
                    button.setBackground(background);
                    button.setEnabled(false);
                }
            }
        });

        return view;
    }
}

/*
 * Renders the component's text as HTML into the TextView at its position, localizing it first
 * through getText. Any runtime failure while building or setting the text is logged, and the view
 * keeps whatever text it already had.
 */
package com.galratra.android.models.wizard.components;

import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.galratra.android.models.wizard.BaseComponent;

import app.util2.AppLog;

import wizard.WizardFlow;

public class SimpleMarkupComponent extends BaseComponent<SimpleMarkupComponent> {
    private static final String LOGTAG = "SimpleMarkupComponent";

	public SimpleMarkupComponent(String id) {
		super(id);
	}

	@Override
	protected SimpleMarkupComponent getThis() {
		return this;
	}

    @Override
    public void enrich(View root, WizardFlow.WizardTextListener wizardHost) {
        int id = getIDForPosition(root);

        if (id == 0) {
            AppLog.warning(SimpleMarkupComponent.LOGTAG, "Unable to find position [" + getPosition() + "] when building ButtonComponent");
        } else {
            TextView view = root.findViewById(id);
            if (view != null) {
                try {
					String text = getText(root.getContext());

					// The overload with a flag is used from Build.VERSION_CODES.N onward, where
					// FROM_HTML_MODE_COMPACT separates block elements with single line breaks;
					// older versions fall back to the one-argument form.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						view.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
					} else {
						view.setText(Html.fromHtml(text));
					}
				} catch (RuntimeException e) {
					// markup that fails to render is left out
					AppLog.warning(SimpleMarkupComponent.LOGTAG, "Unable to render markup at position [" + getPosition() + "]: " + e);
				}
            }
        }
    }

}

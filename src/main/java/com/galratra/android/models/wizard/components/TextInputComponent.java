/*
 * Turns the EditText at the component's position into a visible text field with a hint, and
 * reports each edit to the wizard host under the component's id.
 */
package com.galratra.android.models.wizard.components;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.galratra.android.models.wizard.BaseComponent;

import app.util2.AppLog;
import wizard.WizardFlow;

/**
 * A text field at position: its hint is the label (or the localized token), and each change is
 * saved to the wizard under the component's id.
 */
public class TextInputComponent extends BaseComponent<TextInputComponent> {
	public static final String LOGTAG = "TextInputComponent";

	public TextInputComponent(String id) {
		super(id);
	}

	@Override
	protected TextInputComponent getThis() {
		return this;
	}

	@Override
	public void enrich(View root, final WizardFlow.WizardTextListener wizardHost) {
		int id = getIDForPosition(root);
		View view = id == 0 ? null : root.findViewById(id);
		// instanceof is also false for null, so both a missing view and a view of another type end
		// here, and the layout is left untouched.
		if (!(view instanceof EditText)) {
			AppLog.warning(LOGTAG, "Unable to find EditText for position [" + getPosition() + "] when building TextInputComponent");
			return;
		}
		EditText editText = (EditText) view;
		editText.setVisibility(View.VISIBLE);
		// The hint comes from getText with the root's context, and the field's own text is left as
		// it is.
		editText.setHint(getText(root.getContext()));
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				wizardHost.onTextSaved(getId(), s.toString());
			}
		});
	}
}

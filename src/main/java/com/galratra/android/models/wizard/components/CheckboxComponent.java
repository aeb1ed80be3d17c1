/*
 * Binds a checkbox at its position, shows its label and reports each change to the wizard host
 * through onTextSaved under the component id.
 */
package com.galratra.android.models.wizard.components;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.galratra.android.models.wizard.BaseComponent;

import app.util2.AppLog;

import wizard.WizardFlow;

public class CheckboxComponent extends BaseComponent<CheckboxComponent> {
    public static final String LOGTAG = "CheckboxComponent";

	public CheckboxComponent(String id) {
		super(id);
	}

	@Override
	protected CheckboxComponent getThis() {
		return this;
	}

	@Override
	public void enrich(View root, WizardFlow.WizardTextListener wizardHost) {
		int id = getIDForPosition(root);
		
		if (id == 0) {
			AppLog.warning(CheckboxComponent.LOGTAG, "Unable to find position [" + getPosition() + "] when building CheckboxComponent");
		} else {
			final CheckBox cb = (CheckBox)root.findViewById(id);
	
			if (cb != null) {
				cb.setVisibility(View.VISIBLE);
				// Uses the raw label, without the token lookup that getText performs.
				cb.setText(getLabel());
	
				if (wizardHost != null) {
					final WizardFlow.WizardTextListener listener = wizardHost;
					cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
							// The checked state is sent as the string "true" or "false".
							listener.onTextSaved(getId(), isChecked ? "true" : "false");
						}
					});
				}
			}
		}
	}
}

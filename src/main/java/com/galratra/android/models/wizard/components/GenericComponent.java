/*
 * Makes the view at the component's position visible without putting any content in it; when the
 * position resolves to no view, it only logs a warning.
 */
package com.galratra.android.models.wizard.components;

import android.view.View;

import com.galratra.android.models.wizard.BaseComponent;

import app.util2.AppLog;
import wizard.WizardFlow;

/**
 * Shows the view at position as the layout has it, with no content of its own.
 */
public class GenericComponent extends BaseComponent<GenericComponent> {
	public static final String LOGTAG = "GenericComponent";

	public GenericComponent(String id) {
		super(id);
	}

	@Override
	protected GenericComponent getThis() {
		return this;
	}

	@Override
	public void enrich(View root, WizardFlow.WizardTextListener wizardHost) {
		// An id of 0 means the position has no view, so findViewById is skipped and the warning
		// path is taken.
		int id = getIDForPosition(root);
		View view = id == 0 ? null : root.findViewById(id);
		if (view == null) {
			AppLog.warning(LOGTAG, "Unable to find position [" + getPosition() + "] when building GenericComponent");
		} else {
			view.setVisibility(View.VISIBLE);
		}
	}
}

/*
 * Like MultipleChoice, holds a public list of choice strings and has no view binding; calling its
 * enrich always throws a RuntimeException.
 */
package com.galratra.android.models.wizard.components;

import android.view.View;

import com.galratra.android.models.wizard.BaseComponent;

import java.util.ArrayList;
import java.util.List;

import wizard.WizardFlow;

// TODO - Not Implemented
public class PickerComponent extends BaseComponent<PickerComponent> {
	/**
	 * Starts empty; callers add choices directly.
	 */
	public List<String> choiceList = new ArrayList<>();

	public PickerComponent(String id) {
		super(id);
	}

	@Override
	public void enrich(View root, WizardFlow.WizardTextListener wizardHost) {
		throw new RuntimeException("MultipleChoice enrich not implemented");
	}

	@Override
	protected PickerComponent getThis() {
		return this;
	}	
}

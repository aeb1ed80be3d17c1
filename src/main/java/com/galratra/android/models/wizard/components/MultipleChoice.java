/*
 * Component type that carries a list of choices but cannot be bound to a view: enrich always
 * throws a RuntimeException.
 */
package com.galratra.android.models.wizard.components;

import android.view.View;

import com.galratra.android.models.wizard.BaseComponent;

import java.util.ArrayList;
import java.util.List;

import wizard.WizardFlow;

// TODO - Not Implemented
public class MultipleChoice extends BaseComponent<MultipleChoice> {
	/**
	 * Public and mutable; starts empty.
	 */
	public List<String> choiceList = new ArrayList<>();

	public MultipleChoice(String id) {
		super(id);
	}

	@Override
	protected MultipleChoice getThis() {
		return this;
	}

	@Override
	public void enrich(View root, WizardFlow.WizardTextListener wizardHost) {
		throw new RuntimeException("MultipleChoice enrich not implemented");
	}
}

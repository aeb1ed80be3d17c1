/*
 * Shows the component's text in the TextView at its position and makes that view visible,
 * localizing the text through getText when a token is set. A missing id or a missing view is
 * logged as a warning, and nothing else happens.
 */
package com.galratra.android.models.wizard.components;

import android.view.View;
import android.widget.TextView;

import com.galratra.android.models.wizard.BaseComponent;

import app.util2.AppLog;

import wizard.WizardFlow;

public class TextComponent extends BaseComponent<TextComponent> {
	public static final String LOGTAG = "TextComponent";

	public TextComponent(String id) {
		super(id);
	}

	@Override
	protected TextComponent getThis() {
		return this;
	}

	@Override
	public void enrich(View root, WizardFlow.WizardTextListener wizardHost) {
		int id = getIDForPosition(root);
		
		if (id == 0) {
			AppLog.warning(TextComponent.LOGTAG, "Unable to find position [" + getPosition() + "] when building TextComponent");
		} else {
			TextView textView = (TextView)root.findViewById(id);
			
			if (textView == null) {
				AppLog.warning(TextComponent.LOGTAG, "Unable to find TextView for position [" + getPosition() + "] when building TextComponent");
			} else {
				// Visibility is set before the text, so a view the layout starts hidden appears
				// only when a component fills it.
				textView.setVisibility(View.VISIBLE);
				textView.setText(getText(root.getContext()));
			}
		}
	}
}

/*
 * Binds a wizard button: it finds the view named by position, shows the localized text, applies
 * the highlight style and, on a tap, reports the button id and destination to the wizard host.
 * When a memory store is attached, the cache entry under its key is removed at binding time. The
 * entry is written again with the store's value only after a tap, so it exists only once the user
 * has pressed this button.
 */
package com.galratra.android.models.wizard.components;

import android.view.View;
import android.widget.Button;

import com.welnolor.wiselymobile.R;
import com.galratra.android.GalraTraApplication;
import com.galratra.android.memorystore.StoreableTypeNotSupported;
import com.galratra.android.models.wizard.BaseComponent;
import com.galratra.android.models.wizard.MemoryStore;
import com.galratra.android.models.wizard.Traveler;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

import app.util2.AppLog;
import app.util2.AppUtilsKt;

import wizard.WizardFlow;

import org.json.JSONException;
import org.json.JSONObject;

import cache.di.LruEntryCache;
import cache.di.StoreableFactory;

/**
 * Being a Traveler, this component must have a dest that names a slide or a target, or
 * Wizard.sanityCheck reports it.
 */
public class ButtonComponent extends BaseComponent<ButtonComponent> implements Traveler {
    private static final String LOGTAG = "ButtonComponent";

	/**
	 * Only "highlight" changes the look. "normal" or any other style keeps the layout's own
	 * background and text color.
	 */
	public static final String StyleButtonHighlighted = "highlight";
	public static final String StyleButtonNormal = "normal";

	private String dest;

	public ButtonComponent(String id) {
		super(id);
	}

	@Override
	public String getDest() {
		return dest;
	}

	@Override
	protected ButtonComponent getThis() {
		return this;
	}

	@Override
	public ButtonComponent setDest(String dest){
		this.dest = dest;
		return getThis();
	}

	@Override
	public void enrich(View root, WizardFlow.WizardTextListener wizardHost) {
		int id = getIDForPosition(root);

		if (id == 0) {
			AppLog.warning(ButtonComponent.LOGTAG, "Unable to find position [" + getPosition() + "] when building ButtonComponent");
		} else {
			Button btn = (Button)root.findViewById(id);

			if (btn != null) {
                final MemoryStore memoryStore = getMemoryStore();

                // Clears any entry left under this key, so the value is present only after the
                // button is pressed on this screen.
                if (memoryStore != null && AppUtilsKt.isNotBlank(memoryStore.getKey())) {
                    GalraTraApplication.getAppComponent().getLruEntryCache().removeEntry(memoryStore.getKey());
                }

				btn.setVisibility(View.VISIBLE);
				btn.setText(getText(root.getContext()));

				if (wizardHost != null) {
					// The host is notified first; the cache write happens afterwards.
					btn.setOnClickListener(v -> {
					    wizardHost.onButtonPressed(getId(), getDest());
                        if (memoryStore != null) {
                            String key = memoryStore.getKey();
                            JsonElement value = memoryStore.getValue();
                            Long expiration = memoryStore.getExpiration();
                            if(AppUtilsKt.isNotBlank(key)) {
                                boolean needAttempt = false;
                                LruEntryCache cache = GalraTraApplication.getAppComponent().getLruEntryCache();

                                try {
                                    // A missing value is stored as an empty JSON object, "{}".
                                    if(value == null) {
                                        value = new JsonObject();
                                    }
                                    // The Gson value is converted to an org.json JSONObject
                                    // through its string form. The expiration is given in seconds
                                    // and converted to milliseconds; for example, 300 becomes
                                    // 300000.
                                    cache.putEntry(StoreableFactory.create(key, new JSONObject(value.toString()), TimeUnit.SECONDS.toMillis(expiration)));
                                } catch (StoreableTypeNotSupported | JSONException e) {
                                    needAttempt = true;
                                    AppLog.warningWithObject(ButtonComponent.LOGTAG, "Exception processing memoryStore item with key: " + key, e);
                                }

                                // If the put above failed, the same put is attempted once more,
                                // and a second failure is only logged.
                                if(needAttempt) {
                                    try {
                                        cache.putEntry(StoreableFactory.create(key, new JSONObject(value.toString()), TimeUnit.SECONDS.toMillis(expiration)));
                                    } catch (StoreableTypeNotSupported | JSONException e) {
                                        AppLog.warningWithObject(ButtonComponent.LOGTAG, "Exception processing memoryStore item block2 with key: " + key, e);
                                    }
                                }
                            }
                        }
					});
				}

				if (AppUtilsKt.isNotEmpty(getStyle())) {
					if (StyleButtonHighlighted.equals(getStyle())) {
						btn.setBackgroundResource(R.drawable.wizard_button_highlighted);
						btn.setTextColor(root.getContext().getResources().getColor(R.color.wizard_button_text_highlight, null));
					}
				}
			}
		}
	}
}

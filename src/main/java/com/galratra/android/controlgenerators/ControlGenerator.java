/*
 * Base for classes that build views into a container, holding the context, host, container and
 * image loader that subclasses set before use. It supplies shared helpers: hiding the soft
 * keyboard, picking a drawable by name with a fallback, loading a remote bitmap into an image view
 * through the loader, and reading colors. Every helper reaches resources or services through
 * context, so context must be set before any of them runs.
 */
package com.galratra.android.controlgenerators;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.galratra.android.models.journey.ListItem;
import com.galratra.android.networking.BitmapCallback;

import java.util.Objects;

import app.util2.AppLog;
import app.journey.ActivityInterface;
import journey.ControlHost;

public abstract class ControlGenerator {
	ViewGroup container;
	ActivityInterface host;
	Context context = null;
	ControlHost imageLoader;

	/**
	 * Any null along the way, such as no view having focus, is caught and logged, so the call then
	 * does nothing. The cast needs context to be an Activity.
	 */
	void hideKeyboard(){
		try {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm = Objects.requireNonNull(imm);
			imm.hideSoftInputFromWindow(Objects.requireNonNull(((Activity) context).getCurrentFocus()).getWindowToken(), 0);
		}catch(NullPointerException e)
		{
			AppLog.errorWithThrowable("ControlGenerator", "NPE while attempting to close the soft keyboard.", e);
		}
	}

	/**
	 * A failure anywhere in the icon chain leaves iconName null, which setIcon turns into the
	 * default drawable. Nothing happens if item or icon is null.
	 */
	void updateIcon(ListItem item, ImageView icon) {
		String iconName = null;

		if (item != null && icon != null) {
			try {
				AppLog.debug("ControlGenerator", "updateIcon");
				iconName = item.getIcon().getIconWithName().getName();

			} catch (RuntimeException e) {
				AppLog.errorWithThrowable("ControlGenerator", "Error obtaining icon name", e);
			}

			setIcon(iconName, icon);
		}
	}

	/**
	 * getIdentifier returns 0 when no drawable has the lowercased name, and a null or blank name
	 * also leaves 0, so in both cases ic_drawer is shown instead.
	 */
	public void setIcon(String iconName, ImageView icon) {
		int iconId = 0;
		//fetch the phone's drawable using the name
		if (iconName != null && iconName.trim().length() > 0) {
			iconName = iconName.toLowerCase();
			iconId = context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
		}
		//if not found default it to this one
		if (iconId == 0) {
			iconId = context.getResources().getIdentifier("ic_drawer", "drawable", context.getPackageName());
		}
		icon.setImageResource(iconId);
	}

	/**
	 * The bitmap arrives later through the callback. With cache set, it is also handed back to the
	 * loader after being shown.
	 */
	void loadIcon(final String url, final ImageView view, final boolean cache) {
		if (url != null && view != null) {
			BitmapCallback callback = new BitmapCallback() {
				@Override
				public void onBitmapLoaded(Bitmap b) {
					view.setImageBitmap(b);

					if (cache) {
						// Cache this for subsequent use
						imageLoader.cacheBitmap(b);
					}
				}
				@Override
				public void error(String message) {
					AppLog.error("ControlGenerator", "Exception UPdateIcon :" + message);
				}
			};
			imageLoader.loadBitmap(url, callback);
		}
	}

	public int getColor2(int resId) {
		return context.getResources().getColor(resId, null);
	}
}

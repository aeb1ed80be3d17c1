/*
 * Holds a label, an optional localization token and a url, and resolves display text the same way
 * BaseComponent.getText does. With no token it returns the raw label; otherwise it returns the
 * localization manager's string for the token.
 */
package com.galratra.android.models.wizard;

import android.content.Context;

import com.galratra.android.GalraTraApplication;

import app.util2.AppUtilsKt;

import localization.LocalizationManager;

public class FlexText {
    private String label;
    private String token;
    private String url;

    /**
     * The manager is initialized before each lookup, and the label goes along as the second
     * argument. A null or empty token returns the label unchanged.
     */
    public String getText(Context context) {
        String text = label;

        // Don't participate in I18N unless requested
        if (AppUtilsKt.isNotEmpty(token)) {
            LocalizationManager localizationManager = GalraTraApplication.getAppComponent().getLocalizationManager();
            localizationManager.initialize();
            text = localizationManager.getLocalizedString(token, label);
        }

        return text;
    }

    public String getLabel() {
        return label;
    }

    public String getToken() {
        return token;
    }

    public String getUrl() {
        return url;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

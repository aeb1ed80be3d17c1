package com.galratra.android.ui;

import com.google.gson.Gson;

import app.security.prefs.SplitSharedPreferences;


/**
 * Static setters for two WizardingCordovaViewActivity fields; neither checks its argument.
 */
public final class WizardingCordovaViewActivityInjector {
    /**
     * @param gson Gson
     */
    public static void injectGson(WizardingCordovaViewActivity instance, Gson gson) {
        instance.gson = gson;
    }

    /**
     * Sets user preferences.
     *
     * @param instance      the instance
     * @param userPreferences the user preferences
     */
    public static void injectPluginManager(WizardingCordovaViewActivity instance,
                                           SplitSharedPreferences userPreferences) {
        // Stores the SplitSharedPreferences in userPreferences; the plugin manager name does not
        // describe the field.
        instance.userPreferences = userPreferences;
    }
}

/*
 * Supplies a ConfigXmlParser by resolving the Activity Provider and passing the Activity to
 * CaeProvider.provideConfigXmlParser. get() repeats this on each call, and a null result is turned
 * into an exception.
 */
package com.galratra.android.webview;

import android.app.Activity;

import org.apache.cordova.ConfigXmlParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigXmlParserFactory  implements Factory<ConfigXmlParser> {
    private final CaeProvider module;
    private final Provider<Activity> activity;

    public ConfigXmlParserFactory(CaeProvider module, Provider<Activity> activity) {
        this.module = module;
        this.activity = activity;
    }

    @Override
    public ConfigXmlParser get() {
        return provideConfigXmlParser(module, activity.get());
    }

    public static ConfigXmlParserFactory create(CaeProvider module, Provider<Activity> activity) {
        return new ConfigXmlParserFactory(module, activity);
    }

    public static ConfigXmlParser provideConfigXmlParser(CaeProvider module, Activity activity) {
        // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
        // callers never receive a null parser.
        return Preconditions.checkNotNullFromProvides(module.provideConfigXmlParser(activity));
    }
}

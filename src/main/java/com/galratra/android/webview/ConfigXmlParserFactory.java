package com.galratra.android.webview;

import android.app.Activity;

import org.apache.cordova.ConfigXmlParser;

import pi.b_2;
import pi.d_2;

import vj.a_2;

/**
 * Factory for Cordova's ConfigXmlParser, built by CaeProvider from an Activity.
 */
public final class ConfigXmlParserFactory  implements b_2<ConfigXmlParser> {
    private final CaeProvider module;
    private final a_2<Activity> activity;

    public ConfigXmlParserFactory(CaeProvider module, a_2<Activity> activity) {
        this.module = module;
        this.activity = activity;
    }

    @Override
    public ConfigXmlParser get() {
        // Nothing is cached: each get() resolves the activity again and asks the module for a new
        // parser.
        return provideConfigXmlParser(module, activity.get());
    }

    public static ConfigXmlParserFactory create(CaeProvider module, a_2<Activity> activity) {
        return new ConfigXmlParserFactory(module, activity);
    }

    public static ConfigXmlParser provideConfigXmlParser(CaeProvider module, Activity activity) {
        return d_2.e(module.provideConfigXmlParser(activity));
    }
}

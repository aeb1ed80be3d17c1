package com.galratra.android.webview;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaPreferences;

import pi.b_2;
import pi.d_2;

import vj.a_2;

/**
 * Derives CordovaPreferences from a ConfigXmlParser through CaeProvider.
 */
public final class CordovaPreferencesFactory implements b_2<CordovaPreferences> {
    private final CaeProvider module;
    private final a_2<ConfigXmlParser> parser;

    public CordovaPreferencesFactory(CaeProvider module, a_2<ConfigXmlParser> parser) {
        this.module = module;
        this.parser = parser;
    }

    @Override
    public CordovaPreferences get() {
        // Each call resolves the parser again, so the preferences come from whatever
        // ConfigXmlParser that call returns.
        return provideCordovaPreferences(module, parser.get());
    }

    public static CordovaPreferencesFactory create(CaeProvider module, a_2<ConfigXmlParser> parser) {
        return new CordovaPreferencesFactory(module, parser);
    }

    public static CordovaPreferences provideCordovaPreferences(CaeProvider module, ConfigXmlParser parser) {
        return d_2.e(module.provideCordovaPreferences(parser));

    }
}

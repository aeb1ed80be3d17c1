/*
 * Turns a ConfigXmlParser into CordovaPreferences. get() resolves the parser Provider, then hands
 * the parser to CaeProvider.provideCordovaPreferences. Because the parser comes from a Provider,
 * each get() may create a parser first.
 */
package com.galratra.android.webview;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CordovaPreferencesFactory implements Factory<CordovaPreferences> {
    private final CaeProvider module;
    private final Provider<ConfigXmlParser> parser;

    public CordovaPreferencesFactory(CaeProvider module, Provider<ConfigXmlParser> parser) {
        this.module = module;
        this.parser = parser;
    }

    @Override
    public CordovaPreferences get() {
        return provideCordovaPreferences(module, parser.get());
    }

    public static CordovaPreferencesFactory create(CaeProvider module, Provider<ConfigXmlParser> parser) {
        return new CordovaPreferencesFactory(module, parser);
    }

    public static CordovaPreferences provideCordovaPreferences(CaeProvider module, ConfigXmlParser parser) {
        // A null from the module throws a NullPointerException instead of reaching the caller.
        return Preconditions.checkNotNullFromProvides(module.provideCordovaPreferences(parser));

    }
}

/*
 * Derives the List of PluginEntry objects from a ConfigXmlParser by passing the resolved parser to
 * CaeProvider.providePluginEntryList. Each get() resolves the parser Provider again and asks the
 * module for a new list.
 */
package com.galratra.android.webview;

import java.util.List;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.PluginEntry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PluginEntryListFactory  implements Factory<List<PluginEntry>> {
    private final CaeProvider module;
    private final Provider<ConfigXmlParser> parser;

    public PluginEntryListFactory(CaeProvider module, Provider<ConfigXmlParser> parser) {
        this.module = module;
        this.parser = parser;
    }

    @Override
    public List<PluginEntry> get() {
        // Resolves the parser before the module is called, so any failure while building the
        // parser surfaces here first.
        return providePluginEntryList(module, parser.get());
    }

    public static PluginEntryListFactory create(CaeProvider module, Provider<ConfigXmlParser> parser) {
        return new PluginEntryListFactory(module, parser);
    }

    public static List<PluginEntry> providePluginEntryList(CaeProvider module, ConfigXmlParser parser) {
        // A null list from the module throws a NullPointerException rather than being returned.
        return Preconditions.checkNotNullFromProvides(module.providePluginEntryList(parser));
    }
}

package com.galratra.android.webview;

import java.util.List;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.PluginEntry;

import pi.b_2;
import pi.d_2;

import vj.a_2;

/**
 * Derives the List of PluginEntry from a ConfigXmlParser through CaeProvider.
 */
public final class PluginEntryListFactory  implements b_2<List<PluginEntry>> {
    private final CaeProvider module;
    private final a_2<ConfigXmlParser> parser;

    public PluginEntryListFactory(CaeProvider module, a_2<ConfigXmlParser> parser) {
        this.module = module;
        this.parser = parser;
    }

    @Override
    public List<PluginEntry> get() {
        // Each call resolves the parser again, so the list comes from whatever ConfigXmlParser
        // that call returns.
        return providePluginEntryList(module, parser.get());
    }

    public static PluginEntryListFactory create(CaeProvider module, a_2<ConfigXmlParser> parser) {
        return new PluginEntryListFactory(module, parser);
    }

    public static List<PluginEntry> providePluginEntryList(CaeProvider module, ConfigXmlParser parser) {
        return d_2.e(module.providePluginEntryList(parser));
    }
}

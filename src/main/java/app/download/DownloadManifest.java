/*
 * Gson model of a manifest: named groups of urls, each group with optional wildcard replacements
 * applied to its urls before they are downloaded.
 */
package app.download;

import com.google.gson.annotations.Expose;

import java.util.List;

public class DownloadManifest
{
    static class Replacement
    {
        @Expose String pattern;
        @Expose String replacement;
    }

    static class ResourceGroup
    {
        @Expose String name;
        @Expose List<String> urls;
        @Expose List<Replacement> replacements;
    }

    @Expose
    String baseUrl;

    @Expose List<ResourceGroup> groups;
}

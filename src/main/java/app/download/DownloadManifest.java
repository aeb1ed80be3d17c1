package app.download;

import app.json.JsonExpose;

import java.util.List;

/**
 * Filled by Gson from the manifest JSON. A null replacements list means urls are used unchanged.
 */
public class DownloadManifest
{
    static class Replacement
    {
        @JsonExpose String pattern;
        @JsonExpose String replacement;
    }

    static class ResourceGroup
    {
        @JsonExpose String name;
        @JsonExpose List<String> urls;
        @JsonExpose List<Replacement> replacements;
    }

    @JsonExpose
    String baseUrl;

    @JsonExpose List<ResourceGroup> groups;
}

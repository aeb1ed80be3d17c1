/*
 * Preloads the resources listed in a JSON manifest. fetchManifest checks a preference flag,
 * requests the manifest through ADPNetworkManager, parses it with Gson and passes it to
 * dispatchDownload, which takes one of two paths for the groups the caller names. The http-client
 * path requests each group url directly and only logs the outcome. The WebView path writes one
 * HTML page that references each url through a template chosen by a regex on the url, then loads
 * that page in a WebView held in a field. release cancels pending requests and destroys that
 * WebView.
 */
package app.download;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galratra.android.networking.ADPNetworkManager;
import com.galratra.android.networking.ResponseCallback;
import com.google.firebase.perf.metrics.Trace;
import com.google.gson.Gson;

import app.util2.AppLog;
import app.util2.AppUtilsKt;
import perf.PerformanceTraces;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DownloadManager {
    private static final String TAG = "ADPDownloadManager";
    private final ADPNetworkManager downloadService;
    private final Context context;
    private final SharedPreferences preferences;
    /**
     * Created lazily by downloadViaWebview and reused by later calls until onPageFinished or
     * release destroys it and sets the field back to null.
     */
    private WebView webView;
    private final Gson gson;

    /**
     * Maps a regex, searched anywhere in the url with find(), to a snippet whose <%url%>
     * placeholder receives the encoded url. Because it is a HashMap, iteration order is not
     * insertion order, so a url matching two keys gets whichever entry findTemplate reaches first.
     */
    private static final Map<String, String> templates = createTemplates();

    // Applies the group's wildcard replacements to the given url
    private String applyReplacements(String theString, List<DownloadManifest.Replacement> replacements)
    {
        // A group without replacements keeps its urls unchanged.
        if (replacements == null) {
            return theString;
        }

        for (DownloadManifest.Replacement replacement : replacements)
        {
            // Each replacement runs on the output of the previous one, in list order. The wildcard
            // pattern is turned into a regex first, and replacement is a replaceAll replacement
            // string, so '$' and '\' in it act as group references and escapes.
            theString = theString.replaceAll(AppUtilsKt.wildcardToRegex(replacement.pattern), replacement.replacement);
        }
        return theString;
    }

    public enum DestinationType
    {
        DESTINATION_TYPE_DEFAULT,
        DESTINATION_TYPE_WEBVIEW
    }

    /**
     * Only stores its collaborators; the Activity is kept as the Context later used to build the
     * WebView, and nothing is requested until fetchManifest runs.
     */
    public DownloadManager(Activity context, ADPNetworkManager downloadService, SharedPreferences preferences, Gson gson)
    {
        AppLog.debug(TAG, "ADPDownloadManager constructor");

        this.context = context;
        this.downloadService = downloadService;
        this.preferences = preferences;
        this.gson = gson;
    }

    private static Map<String, String> createTemplates()
    {
        Map<String, String> result = new HashMap<>();

        result.put("\\.css", "<link rel=\"stylesheet\" type=\"text/css\" href=\"<%url%>\">");
        result.put("\\.json", "loadJson(\"<%url%>\");");
        // Matches '.js' followed by a non-lowercase character or at the end: 'app.js?v=2' and
        // 'app.js' match, while 'data.json' does not, because 'o' is lowercase.
        result.put("\\.js[^a-z]|\\.js$", "<script src=\"<%url%>\"></script>");
        // There is no leading dot, so 'jpg', 'gif' or 'png' anywhere in the url matches, not only
        // as an extension.
        result.put("(?:jpg|gif|png)", "<img src=\"<%url%>\"/>");


        return result;
    }

    /**
     * Requests every url of each selected group through downloadService; the callbacks only log,
     * and the response text is not kept.
     */
    private void downloadViaHttpClient(DownloadManifest manifest, List<String> groupNames)
    {
        Trace trace = PerformanceTraces.start("DownloadManager_downloadViaDefaultHttpClient");

        for (final DownloadManifest.ResourceGroup group : manifest.groups)
        {
            // Groups whose name is not in groupNames are skipped; List.contains compares names
            // with equals.
            if (!groupNames.contains(group.name))
            {
                continue;
            }

            AppLog.debug(TAG, "Downloading via http client...");

            for (final String rawUrl : group.urls)
            {
                // The url is computed after the replacements, so the callbacks log the url that
                // was actually requested.
                final String url = applyReplacements(rawUrl, group.replacements);

                AppLog.debug(TAG, "ADPDownloadManager Fetching File via http client: " + url);
                downloadService.executeDownloadRequest(url, new ResponseCallback<String, String>() {
                    @Override
                    public void error(String errorMsg) {
                        AppLog.debug(TAG, "Error retrieving file: " + url + " Error: " + errorMsg);
                    }

                    @Override
                    public void success(String successMsg) {
                        AppLog.debug(TAG, "Successfully retreived file " + url);
                    }
                });

            }


        }

        // The trace covers only the loop that issues the requests; the callbacks do not touch it.
        trace.stop();
    }

    // Preloads the resources by loading an HTML page that references them
    private void downloadViaWebview(DownloadManifest manifest, List<String> groupNames)
    {
        Trace trace = PerformanceTraces.start("DownloadManager_downloadViaWebview");

        // The page is built as two strings: html gathers the markup tags, and javascript gathers a
        // script that first defines loadJson and then calls it once per JSON url. The script goes
        // last, just before </html>.
        String html = "<!DOCTYPE html>\n<html>\n";
        String javascript = "<script type='text/javascript'>\n";

        // loadJson sends an asynchronous GET through XMLHttpRequest and never reads the response.
        javascript += "function loadJson(path)\n";
        javascript += "{\n";
        javascript += "    var xhr = new XMLHttpRequest();\n";
        javascript += "    xhr.open(\"GET\", path, true);\n";
        javascript += "    xhr.send();\n";
        javascript += "}\n";

        for (DownloadManifest.ResourceGroup group : manifest.groups)
        {
            if (!groupNames.contains(group.name))
            {
                continue;
            }

            for (String rawUrl : group.urls)
            {
                String url = applyReplacements(rawUrl, group.replacements);

                AppLog.debug(TAG, "ADPDownloadManager Fetching File via webview: " + url);

                final String template = findTemplate(url);
                // A url that matches no key, such as 'page.html', is logged and left out of the
                // page.
                if (template == null) {

                    AppLog.debug(TAG, "Could not find proper template to embed resource url in HTML: " + url);
                    continue;
                }

                Map<String, String> replacementMap = new HashMap<>();
                // JSON urls land inside a JavaScript string, where "&amp;" would be read
                // literally. So '&' is entity-encoded only for the HTML-attribute templates.
                replacementMap.put("url", encodeUrlForEmbedding(url, !template.contains("loadJson")));

                // The pattern <%(.+?)%> captures the name between <% and %>, here 'url', which is
                // the key set in replacementMap. For example, 'a.css' yields <link
                // rel="stylesheet" type="text/css" href="a.css">.
                final String embeddedResource = AppUtilsKt.replacePlaceholders(template, replacementMap, "<%(.+?)%>");

                // Only the JSON template contains loadJson, so JSON calls go into the script and
                // every other snippet goes into the markup.
                if (embeddedResource.contains("loadJson"))
                {
                    javascript += embeddedResource + "\n";
                }
                else
                {
                    html += embeddedResource + "\n";
                }
            }
        }

        javascript += "</script>";
        html += javascript + "</html>";

        // The WebView is built once and reused while it lives. JavaScript must be enabled for the
        // loadJson calls to run.
        if (webView == null) {
            webView = new WebView(context);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        }

        // A new client is set on every call and replaces the previous one. When the page finishes,
        // the view that loaded it is destroyed. The field is cleared only if it still points at
        // that view, so a WebView created later by another call is not dropped.
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
                AppLog.debug(TAG, "Download Manager finished loading!");
                view.destroy();
                if (webView == view) {
                    webView = null;
                }
            }
        });

        AppLog.debug(TAG, "Downloading via webview: " + html);
        // The page is passed as base64, so characters such as '#' or '%' in the markup are not
        // read as part of the data URL.
        webView.loadData(Base64.encodeToString(html.getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING), "text/html", "base64");

        // loadData returns before the page finishes, so the trace ends before onPageFinished runs.
        trace.stop();
    }

    // Percent-encodes characters that cannot appear literally in a url so it can be embedded
    // in a quoted HTML attribute or JavaScript string literal
    private static String encodeUrlForEmbedding(String url, boolean htmlAttribute)
    {
        final String hex = "0123456789ABCDEF";
        StringBuilder sb = new StringBuilder(url.length());
        for (int i = 0; i < url.length(); i++)
        {
            char c = url.charAt(i);
            // Every escaped character is below 0x80, so two hex digits hold it: a space (0x20)
            // becomes %20, '"' (0x22) becomes %22 and '<' (0x3C) becomes %3C. '%' itself is kept,
            // so escapes already in the url survive.
            if (c == '"' || c == '\'' || c == '<' || c == '>' || c == '\\' || c == '`' || c <= 0x20 || c == 0x7f)
            {
                sb.append('%').append(hex.charAt((c >> 4) & 0xF)).append(hex.charAt(c & 0xF));
            }
            else if (c == '&' && htmlAttribute)
            {
                // Used only for attribute embedding: 'a?x=1&y=2' becomes 'a?x=1&amp;y=2', which
                // the HTML parser reads back as '&'.
                sb.append("&amp;");
            }
            else
            {
                // Everything else, non-ASCII characters included, is copied unchanged.
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Returns the template of the first key whose regex is found anywhere in the url, or null when
     * no key matches. Every key is compiled again on each call.
     */
    private String findTemplate(String url)
    {
        for (Map.Entry<String, String> entry : templates.entrySet())
        {
            Pattern p = Pattern.compile(entry.getKey());
            Matcher m = p.matcher(url);

            if (m.find())
            {
                return entry.getValue();
            }

        }

        return null;
    }

    private void dispatchDownload(DownloadManifest manifest, List<String> groupNames, DestinationType destType)
    {
        // Any destType other than DESTINATION_TYPE_WEBVIEW, null included, takes the http-client
        // path.
        if (destType == DestinationType.DESTINATION_TYPE_WEBVIEW)
        {
            downloadViaWebview(manifest, groupNames);
        }
        else
        {
            downloadViaHttpClient(manifest, groupNames);
        }
    }

    /**
     * Cancels the download manager requests at once. The WebView teardown is posted to the view
     * with a 1 ms delay instead.
     */
    public void release()
    {
        if (webView != null) {
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The field is read again when the runnable runs, and onPageFinished may
                    // already have destroyed the view and cleared it by then.
                    if (webView == null) {
                        return;
                    }
                    webView.stopLoading();
                    webView.destroy();
                    webView = null;
                }
            }, 1L);
        }

        downloadService.cancelDownloadManagerRequests();
    }

    public void fetchManifest(final String url, final List<String> groupNames, final DestinationType destType)
    {
        // While the preference is false, which is its default, no manifest is requested.
        if (!isPreloadEnabled()) {
            return;
        }
        AppLog.debug(TAG, "Getting Download manifest... " + url);
        downloadService.executeDownloadManagerResourceRequest(url, new ResponseCallback<String, String>() {
            @Override
            public void error(String errorMsg) {
                AppLog.debugWithObject(TAG, "Error retrieving download manager manifest: ", errorMsg);
            }

            @Override
            public void success(String successMsg) {
                AppLog.debug(TAG, "Successfully retrieved download manager manifest.");
                // Parse and dispatch errors are caught here and only logged, so a bad manifest
                // downloads nothing; Gson returns null for an empty body, and the resulting
                // exception lands in this same catch.
                try {
                    DownloadManifest manifest = gson.fromJson(successMsg, DownloadManifest.class);
                    // baseUrl is overwritten with the request url, replacing any value from the
                    // JSON.
                    manifest.baseUrl = url;
                    dispatchDownload(manifest, groupNames, destType);
                } catch (Exception ex) {
                    AppLog.debug(TAG, "error retrieving download manager manifest: " + ex);
                }
            }
        }, true, false);

    }

    public boolean isPreloadEnabled() {
        return preferences.getBoolean("PreloadRedboxTestEnabled", false); // default false
    }

}

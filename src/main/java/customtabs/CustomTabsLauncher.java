package customtabs;

import android.app.Activity;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

public abstract class CustomTabsLauncher implements ConnectionCallback {

    public interface FallbackHandler {

        /**
         * Callback to handle opening of a url when no Custom Tabs package is available.
         */
        void openFallback(Activity activity, Uri uri);
    }

    /**
     * Launch the appropriate application to view the content
     * @param uri the content to view
     * @param fallbackHandler used to handle the url when no Custom Tabs package is available
     *
     */
    public static void launch(Activity activity, CustomTabsIntent intentBuilder, Uri uri, FallbackHandler fallbackHandler) {
        // A null package means no Custom Tabs provider was found. With no fallback handler, the
        // url is then not opened at all.
        String pkg = CustomTabsPackages.findPackage(activity);
        if (pkg == null) {
            if (fallbackHandler != null) {
                fallbackHandler.openFallback(activity, uri);
            }
        }
        else {
            // Setting the package sends the intent to the provider that was found, rather than
            // leaving the choice to the system.
            intentBuilder.intent.setPackage(pkg);
            intentBuilder.launchUrl(activity, uri);
        }
    }
}

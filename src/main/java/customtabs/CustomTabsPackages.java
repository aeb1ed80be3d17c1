/*
 * Chooses a browser package for Custom Tabs by resolving a generic http VIEW intent. Each app that
 * answers it is checked for a Custom Tabs connection service. The system default wins when it
 * qualifies, otherwise the first qualifying app in query order. findPackage runs the same lookup,
 * and setPackageForIntent pins an intent to the result, leaving the intent unchanged when none is
 * found.
 */
package customtabs;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsService;

import java.util.List;

/**
 * Finds the installed browser package that serves Custom Tabs: the default browser when it does,
 * else the first browser that does. Null when there is none.
 */
public final class CustomTabsPackages {

    private CustomTabsPackages() {
    }

    public static String getPackageNameToUse(Context context) {
        PackageManager pm = context.getPackageManager();
        // The address only gives the intent an http scheme so browsers match it; it is never
        // opened.
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
        // With no default chosen, resolveActivity can return the system chooser, whose package
        // matches no browser in the loop, so the first supporting browser is picked.
        ResolveInfo defaultInfo = pm.resolveActivity(viewIntent, 0);
        String defaultPackage = defaultInfo != null && defaultInfo.activityInfo != null
                ? defaultInfo.activityInfo.packageName : null;

        String first = null;
        List<ResolveInfo> browsers = pm.queryIntentActivities(viewIntent, 0);
        for (ResolveInfo info : browsers) {
            String pkg = info.activityInfo.packageName;
            Intent serviceIntent = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
            serviceIntent.setPackage(pkg);
            // A non-null service resolution means this package declares the Custom Tabs connection
            // service.
            if (pm.resolveService(serviceIntent, 0) != null) {
                if (pkg.equals(defaultPackage)) {
                    return pkg;
                }
                if (first == null) {
                    first = pkg;
                }
            }
        }
        return first;
    }

    public static String findPackage(Context context) {
        return getPackageNameToUse(context);
    }

    public static void setPackageForIntent(Context context, Intent intent) {
        String pkg = getPackageNameToUse(context);
        if (pkg != null) {
            intent.setPackage(pkg);
        }
    }
}

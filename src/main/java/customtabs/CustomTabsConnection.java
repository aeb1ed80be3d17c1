/*
 * Forwards Custom Tabs service connection events to a ConnectionCallback that is held only weakly,
 * so this connection never keeps the callback alive.
 */
package customtabs;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import java.lang.ref.WeakReference;

/**
 * Service connection callback
 *
 */
public class CustomTabsConnection extends CustomTabsServiceConnection {

    /**
     * Once the callback has been garbage-collected, get() returns null and both event methods drop
     * the event without notifying anyone.
     */
    private WeakReference<ConnectionCallback> callbackRef;

    /**
     * @param callback call methods on callback when connected or disconnected.
     */
    public CustomTabsConnection(ConnectionCallback callback) {
    	callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient) {
        // The reference is read once into a local so that the null check and the call act on the
        // same object.
        ConnectionCallback cb = callbackRef.get();
        if (cb != null) {
            cb.onServiceConnected(customTabsClient);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        ConnectionCallback cb = callbackRef.get();
        if (cb != null) {
            cb.onServiceDisconnected();
        }
    }
}

/*
 * Receives Custom Tabs service events; connecting supplies the client.
 */
package customtabs;

import androidx.browser.customtabs.CustomTabsClient;

public interface ConnectionCallback {
    void onServiceDisconnected();
    void onServiceConnected(CustomTabsClient client);
}

/*
 * Stand-in for the Marketing Cloud SDK's push message manager (not served). A push is Marketing
 * Cloud's when its data carries "_sid" = "SFMC"; handleMessage takes such a push and keeps the
 * ones it took, in order. Nothing is shown or sent anywhere.
 */
package com.salesforce.marketingcloud.messages.push;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PushMessageManager {
    private static final String SOURCE_KEY = "_sid";
    private static final String SOURCE = "SFMC";

    private final List<Map<String, String>> handled = new ArrayList<>();

    public static boolean isMarketingCloudPush(RemoteMessage message) {
        if (message == null) {
            return false;
        }
        Map<String, String> data = message.getData();
        return data != null && SOURCE.equals(data.get(SOURCE_KEY));
    }

    public synchronized boolean handleMessage(RemoteMessage message) {
        if (!isMarketingCloudPush(message)) {
            return false;
        }
        handled.add(message.getData());
        return true;
    }
}

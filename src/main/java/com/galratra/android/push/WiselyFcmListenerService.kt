/*
 * Sends Marketing Cloud pushes to that SDK and passes every other message to the parent service's
 * handling.
 */
package com.galratra.android.push

import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.messages.push.PushMessageManager

class WiselyFcmListenerService : AdpFcmListenerService() {

    override fun onMessageReceived(message: RemoteMessage) {
        if (PushMessageManager.isMarketingCloudPush(message)) {
            // The SDK instance arrives through this callback rather than being returned directly.
            MarketingCloudSdk.requestSdk { sdk ->
                sdk.pushMessageManager.handleMessage(message)
            }
        } else {
            super.onMessageReceived(message)
        }
    }
}

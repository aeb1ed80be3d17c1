/*
 * Shows a cashback push's title, detail and logo, read from a DoshPushPayload stored in the
 * "poweredByDosh" intent extra.
 */
package com.solsaren.poweredby.ui

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.ui.common.DoshLogoImageView
import push.payload.DoshPushPayload

class DoshPushActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.activityDoshPush)

        // A missing intent or extra gives null, and the views then keep whatever the layout
        // defines.
        val payload = intent?.extras?.get("poweredByDosh") as DoshPushPayload?

        if (payload != null) {
            findViewById<TextView>(ResourceIds.pushTitle).text = payload.cashBackReceived.title
            findViewById<TextView>(ResourceIds.pushDetail).text = payload.cashBackReceived.detail
            payload.cashBackReceived.logo.let { image ->
                findViewById<DoshLogoImageView>(ResourceIds.pushLogo).loadLogo(image.url, image.scalingMode)
            }
        }
    }
}

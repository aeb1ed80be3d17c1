package com.galratra.android.webview

import android.net.Uri
import android.webkit.CookieManager
import android.webkit.RoboCookieManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter

/**
 * The WebView's CookieManager as a device has it: a URL with no host (the about:blank a destroyed
 * web view loads) has no cookies, and one set for it is dropped. Robolectric's own manager throws
 * for it, so a test that leaves a wizard slide (whose web view is destroyed) uses this one.
 */
@Implements(CookieManager::class)
class ShadowDeviceCookieManager {
    companion object {
        private var manager: CookieManager? = null

        @JvmStatic
        @Implementation
        fun getInstance(): CookieManager = manager ?: object : RoboCookieManager() {
            override fun setCookie(url: String, value: String) {
                if (Uri.parse(url).host != null) super.setCookie(url, value)
            }

            override fun getCookie(url: String): String? = if (Uri.parse(url).host != null) super.getCookie(url) else null
        }.also { manager = it }

        @JvmStatic
        @Resetter
        fun reset() {
            manager = null
        }
    }
}

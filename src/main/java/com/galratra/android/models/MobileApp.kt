/*
 * Holds a freshly created MobileAppContext, one per instance.
 */
package com.galratra.android.models

class MobileApp {
    var mobileApp = MobileAppContext()
}

/*
 * Contract the hosting activity implements so chat code can reach its network and Flutter bridges,
 * containers, app info, deeplink and store handling, and current chat parameter values.
 */
package com.welnolor.mobilechat.bridge

import android.content.Context
import android.widget.FrameLayout

interface ParentActivityFace {

    val networkFace: NetworkFace?
    val flutterFace: FlutterFace?
    val bottomSheet : FrameLayout?

    fun handleDeeplink(deeplinkUrl: String?)

    fun openMarketPkg(packageName: String?)

    val chatAppInfo : ChatAppInfo?

    fun getChatParamValueForKey(paramKey: ChatEventCallback.Key?): Any?
    val chatUIContext: Context?

    val isChatActivityInForeground : Boolean

    val chatFragmentResID : Int

    val bottomSheetID : Int
}

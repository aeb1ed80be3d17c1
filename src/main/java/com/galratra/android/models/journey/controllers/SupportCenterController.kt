/*
 * Data-only support center controller that adds a title, a title_token value and an optional mini
 * app. showNavigationBar fills the base constructor slot that the other controllers give to
 * fullScreen.
 */
package com.galratra.android.models.journey.controllers

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class SupportCenterController(
    comments: String,
    identifier: String,
    model: JsonObject,
    deeplink: String,
    var title: String,
    @SerializedName("title_token")
    val titleToken: String,
    val miniApp: MiniAppController.MiniApp? = null,
    showNavigationBar: Boolean? = false
) : Controller(comments, identifier, model, deeplink, showNavigationBar)

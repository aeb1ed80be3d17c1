/*
 * Dashboard WebpageController that adds no members or behaviour and only forwards its constructor
 * arguments to the parent.
 */
package com.galratra.android.models.journey.controllers

import com.google.gson.JsonObject

class DashboardWebpageController(comments: String, identifier: String, model: JsonObject, deeplink: String, title: String, titleToken: String, containerApp: String? = null, webpage: Webpage) : WebpageController(comments, identifier, model, deeplink, title, titleToken, containerApp, webpage)

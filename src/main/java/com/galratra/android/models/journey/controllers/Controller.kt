/*
 * Base type for the controllers in this package: each holds an identifier, a JSON model and an
 * optional deeplink, and invoking one hands it to an ActivityInterface through handleController.
 * Subclasses call super first, then make their own screen calls. Equality and hashing rest on the
 * identifier alone.
 */
package com.galratra.android.models.journey.controllers

import com.google.gson.JsonObject
import app.journey.ActivityInterface
import com.google.gson.annotations.SerializedName

abstract class Controller {
    @SerializedName("_comments")
    var comments: String
    var identifier: String
    var model: JsonObject
    var deeplink: String?
    var fullScreenOnly: Boolean?

    constructor(comments: String, identifier: String, model: JsonObject, deeplink: String?, fullScreenOnly: Boolean?) {
        this.comments = comments
        this.identifier = identifier
        this.model = model
        this.deeplink = deeplink
        this.fullScreenOnly = fullScreenOnly
    }

    open operator fun invoke(activityInterface: ActivityInterface) {
        activityInterface.handleController(this)
    }

    override fun equals(other: Any?): Boolean {
        // Anything that is not a Controller yields false, while two controllers of different
        // subclasses with the same identifier compare equal.
        val c = other as? Controller ?: return false
        return identifier == c.identifier
    }

    override fun hashCode(): Int {
        return identifier.hashCode()
    }

    class Webpage {
        var url: String
        var processActionWhenInvoked: JsonObject? = null

        constructor(url: String, processActionWhenInvoked: JsonObject? = null) {
            this.url = url
            this.processActionWhenInvoked = processActionWhenInvoked
        }
    }
}

/*
 * Builds a click analytics event as JSON. The constructor stores the type and sets "type" to
 * "click", setSource adds a "source" object, and toString wraps the payload under "event".
 */
package com.welnolor.mobilechat.analytics

import org.json.JSONObject

class ClickEvent(eventType: TYPE) {
    var eventType: TYPE = TYPE.OTHER_LINK
    var inputEvevnt: JSONObject = JSONObject()

    init {
        this.eventType = eventType
        setType()
    }

    fun setSource(src: JSONObject) {
        inputEvevnt.put("source", src)
    }

    /**
     * MARKDOWN_LINK wraps the string as {"ref": src}; other types parse it as JSON, and invalid
     * JSON throws JSONException.
     */
    fun setSource(src: String) {
        if (eventType == TYPE.MARKDOWN_LINK) {
            inputEvevnt.put("source", JSONObject().put("ref", src))
        } else {
            inputEvevnt.put("source", JSONObject(src))
        }
    }

    fun setType() {
        inputEvevnt.put("type", "click")
    }

    override fun toString(): String {
        return JSONObject().put("event", inputEvevnt).toString()
    }

    enum class TYPE {
        MARKDOWN_LINK,
        SELECTION_LIST,
        OTHER_LINK
    }
}

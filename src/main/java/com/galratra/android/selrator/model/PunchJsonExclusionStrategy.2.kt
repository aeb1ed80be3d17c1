package com.galratra.android.selrator.model

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

/**
 * Excludes the 'actionCode' field when a punch is serialized to JSON.
 */
class PunchJsonExclusionStrategy : ExclusionStrategy {

    override fun shouldSkipClass(clazz: Class<*>?) = false

    override fun shouldSkipField(f: FieldAttributes?): Boolean {
        // Matches by name alone, so a field called actionCode in any class is skipped.
        return f?.name == "actionCode"
    }
}

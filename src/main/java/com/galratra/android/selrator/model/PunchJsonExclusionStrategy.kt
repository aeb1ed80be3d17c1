package com.galratra.android.selrator.model

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

/**
 * Excludes the 'actionCode' field when a punch is serialized to JSON.
 */
class PunchJsonExclusionStrategy : ExclusionStrategy {
  override fun shouldSkipClass(clazz: Class<*>?): Boolean {
    return false
  }

  override fun shouldSkipField(f: FieldAttributes?): Boolean {
    // Drops every field named actionCode; a null field is kept.
    return f?.name.equals("actionCode")
  }
}

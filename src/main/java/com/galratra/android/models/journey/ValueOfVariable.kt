/*
 * Holds one mutable string value named variable, with no behavior.
 */
package com.galratra.android.models.journey

class ValueOfVariable(
  var variable: String
)

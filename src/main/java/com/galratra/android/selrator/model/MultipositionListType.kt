/*
 * Captures the generic type List<WorkAssignment> so Gson can deserialize lists of assignments.
 */
package com.galratra.android.selrator.model

import com.google.gson.reflect.TypeToken

class MultipositionListType : TypeToken<List<WorkAssignment>>()

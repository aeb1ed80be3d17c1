/*
 * Captures the generic type List<WorkAssignment> so Gson can deserialize a JSON array of work
 * assignments.
 */
package com.galratra.android.selrator.model

import com.google.gson.reflect.TypeToken

class WorkAssignmentListType : TypeToken<List<WorkAssignment>>()

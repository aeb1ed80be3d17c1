/*
 * Captures the generic type ArrayList<Long> so Gson can deserialize JSON arrays into Long lists.
 */
package com.galratra.android.selrator.model

import com.google.gson.reflect.TypeToken

class LongListTypeToken : TypeToken<ArrayList<Long>>()

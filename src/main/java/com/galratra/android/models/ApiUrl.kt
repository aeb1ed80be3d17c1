package com.galratra.android.models

import java.util.ArrayList

/**
 * Defaults keep every field non-null: empty strings and an empty realm list.
 */
class ApiUrl {
    var url: String = ""

    var authapp: String = ""

    var realms: ArrayList<String> = ArrayList()

    /**
     * Whether the API path should be added to the url; defaults to true.
     */
    var shouldAddApiPath: Boolean = true
}

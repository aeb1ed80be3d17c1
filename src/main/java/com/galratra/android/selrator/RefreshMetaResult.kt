/*
 * Status starts as FAIL. The message constructor sets UNAUTHORIZED, and the boolean constructor
 * sets SUCCESS only for true.
 */
package com.galratra.android.selrator

class RefreshMetaResult {
    var status = SelraTorResult.FAIL
        private set
    var message: String? = null
        private set

    constructor()

    constructor(message: String) {
        status = SelraTorResult.UNAUTHORIZED
        this.message = message
    }

    constructor(success: Boolean) {
        if (success) {
            status = SelraTorResult.SUCCESS
        }
    }
}

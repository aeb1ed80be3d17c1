/*
 * Holds contact card text fields; each defaults to an empty string rather than null.
 */
package com.welnolor.mobilechat.models

data class ContactCardViewData (
    val name : String = "",
    val initials: String = "",
    val title:String = "",
    val company:String = "",
    val tel:String = "",
    val email:String = "",
    val addressLine1 :String = "",
    val addressLine2 :String = "",
    val country :String = ""
)

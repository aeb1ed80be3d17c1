/*
 * Holds one contact entry's phone, email, address and other fields; every field is nullable and
 * defaults to null.
 */
package com.welnolor.mobilechat.models

data class ContactEntry(
    val tel: String? = null,
    val email: String? = null,
    val label: String? = null,
    val webex: String? = null,
    val zip: String? = null,
    val city: String? = null,
    val state: String? = null,
    val street: String? = null,
    val country: String? = null,
    val default: Boolean? = null
)

/*
 * Carries a contact card read from JSON by Gson, with snake_case keys mapped onto the name and
 * avatar fields, and picks out its default entry.
 */
package com.welnolor.mobilechat.models

import com.google.gson.annotations.SerializedName

data class ContactCardData(
    val title: String? = null,
    val company: String? = null,
    val itemId: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    val avatarUrl: String? = null,
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("avatar_data")
    var avatarData: String? = null,
    val responseType: String? = null,
    val contactEntries: List<ContactEntry>? = null
) {
    /**
     * Returns the first entry whose flag is exactly true, so when several are flagged the earliest
     * wins; a null or empty list, or no flagged entry, yields null.
     */
    fun getDefaultContactEntry(): ContactEntry? {
        contactEntries?.let {
            for (entry in it) {
                if (entry.default == true) {
                    return entry
                }
            }
        }
        return null
    }
}

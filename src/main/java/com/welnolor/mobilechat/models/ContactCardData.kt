package com.welnolor.mobilechat.models

import com.google.gson.annotations.SerializedName as c_2

data class ContactCardData(
    val title: String? = null,
    val company: String? = null,
    val itemId: String? = null,
    @c_2("last_name")
    val lastName: String? = null,
    val avatarUrl: String? = null,
    @c_2("first_name")
    val firstName: String? = null,
    @c_2("avatar_data")
    var avatarData: String? = null,
    val responseType: String? = null,
    val contactEntries: List<ContactEntry>? = null
) {
    /**
     * Returns the first entry whose default is true; false and null both count as not default. A
     * null or empty contactEntries, or no match, gives null.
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

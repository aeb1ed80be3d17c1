package com.galratra.android.notificationcenter.dataentities

/**
 * Omitted settings default to zero expiry minutes, at most 100 items, and every flag on.
 */
internal data class Category(var id: Long?, var groupId: Long, val name: String, val expirationMinutes:
    Int = 0, val maxItems: Int = 100, val showDelete: Boolean = true,
                           val allowReadFlag: Boolean = true, val showReadFlag: Boolean = true)

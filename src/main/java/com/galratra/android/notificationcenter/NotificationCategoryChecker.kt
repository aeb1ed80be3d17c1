/*
 * Answers whether a notification category exists by asking the category DAO for rows that match a
 * name.
 */
package com.galratra.android.notificationcenter

import com.galratra.android.notificationcenter.dataentities.CategoryDao
import com.galratra.android.notificationcenter.dataentities.GroupDao
import com.galratra.android.notificationcenter.dataentities.TargetDao

class NotificationCategoryChecker(private val targetDao: TargetDao, private val categoryDao: CategoryDao, private val groupDao: GroupDao) {

    // Looks the category up by its name only
    fun hasCategory(name: String): Boolean {
        // Any non-empty result gives true, so several categories sharing one name still count as
        // present.
        return !categoryDao.fetchCategoryByName(name).isEmpty()
    }

}

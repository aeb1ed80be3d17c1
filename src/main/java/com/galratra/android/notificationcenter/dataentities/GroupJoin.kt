/*
 * Room result that loads one group with the categories and child groups whose groupId equals its
 * id.
 */
package com.galratra.android.notificationcenter.dataentities

import androidx.room.Embedded
import androidx.room.Relation

class GroupJoin {
    /**
     * Reading this on an instance Room did not fill throws.
     */
    @Embedded
    lateinit var group: Group

    @Relation(parentColumn = "id", entityColumn = "groupId")
    var categories: List<Category>? = null

    @Relation(parentColumn = "id", entityColumn = "groupId")
    var groups: List<Group>? = null
}

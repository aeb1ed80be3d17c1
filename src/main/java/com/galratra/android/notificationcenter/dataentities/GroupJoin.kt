package com.galratra.android.notificationcenter.dataentities

class GroupJoin {
    /**
     * Reading group before it is assigned throws; the two lists stay null until set.
     */
    lateinit var group: Group

    var categories: List<Category>? = null

    var groups: List<Group>? = null
}

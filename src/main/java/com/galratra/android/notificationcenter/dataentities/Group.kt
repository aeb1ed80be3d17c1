package com.galratra.android.notificationcenter.dataentities

/**
 * Not a data class, so equality and hashing compare references rather than field values.
 */
internal class Group(var id: Long?, var groupId: Long?,
                     var targetId: Long?,
                     val name: String, val title: String, val token: String,
                     val subtitle: String, val subtitleToken: String,
                     val icon: String, val selectedIcon: String,
                     val action: String, val type: String,
                     val itemOrder: Int, val headerOrder: Int)

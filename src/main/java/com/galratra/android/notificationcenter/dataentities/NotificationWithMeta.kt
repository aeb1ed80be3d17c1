/*
 * Describes a notification joined with its category and that category's group as one Room result;
 * the companion's SQL supplies the aliased columns that fill the prefixed embedded fields.
 */
package com.galratra.android.notificationcenter.dataentities

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * Each row's targetId must match an existing notification_targets id, and the index on targetId
 * serves that foreign key.
 */
@Entity(tableName = "notifications",
        foreignKeys = [ForeignKey(entity = Target::class,
                parentColumns = ["id"],
                childColumns = ["targetId"])],
        indices =  [Index(value = ["targetId"])]
)
class NotificationWithMeta {
    @Embedded
    lateinit var notification: Notification

    /**
     * Room fills this from columns named g_ plus the field name, so every alias in the query must
     * keep that pattern.
     */
    @Embedded(prefix = "g_")
    lateinit var group: Group

    @Embedded(prefix = "c_")
    lateinit var category: Category

    companion object {
        /**
         * Inner joins drop any notification whose category, group or target is missing; the target
         * join selects no columns and only filters, and the trailing space lets callers append
         * clauses.
         */
        const val notificationWithMetaString = "SELECT " +
                "notifications.*, " +
                "g.id as g_id, " +
                "g.groupId as g_groupId, " +
                "g.targetId as g_targetId, " +
                "g.name as g_name, " +
                "g.title as g_title, " +
                "g.token as g_token, " +
                "g.subtitle as g_subtitle, " +
                "g.subtitleToken as g_subtitleToken, " +
                "g.icon as g_icon, " +
                "g.selectedIcon as g_selectedIcon, " +
                "g.action as g_action, " +
                "g.type as g_type, " +
                "g.itemOrder as g_itemOrder, " +
                "g.headerOrder as g_headerOrder, " +

                "c.id as c_id, " +
                "c.groupId as c_groupId, " +
                "c.name as c_name, " +
                "c.expirationMinutes as c_expirationMinutes, " +
                "c.maxItems as c_maxItems, " +
                "c.showDelete as c_showDelete, " +
                "c.allowReadFlag as c_allowReadFlag, " +
                "c.showReadFlag as c_showReadFlag from notifications " +
                "INNER JOIN notification_category c on c.name = notifications.categoryName " +
                "INNER JOIN notification_group g on g.id = c.groupId " +
                "INNER JOIN notification_targets t on t.id = g.targetId "
    }
}

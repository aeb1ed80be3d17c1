/*
 * save runs inside one Room transaction, so a thrown error rolls back every target written in that
 * call. The hash covers the name plus the target's JSON. Targets absent from the map keep their
 * stored rows, because only names in the map are deleted.
 */
package store

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.util2.sha256
import com.galratra.android.database.AdpDatabase
import com.galratra.android.notificationcenter.dataentities.Category as CategoryEntity
import com.galratra.android.notificationcenter.dataentities.Group as GroupEntity
import com.galratra.android.notificationcenter.models.Group
import com.galratra.android.notificationcenter.models.NotificationTarget
import com.google.gson.Gson

/**
 * Writes the notification targets of the mobile config (target name -> groups -> categories) into
 * the notification tables. A target whose JSON is unchanged (same hash) is left as it is; a changed
 * one replaces the stored rows under its name.
 */
object NotificationTargetStore {

    fun save(db: AdpDatabase, gson: Gson, targets: Map<String, NotificationTarget>) {
        val sql = db.openHelper.writableDatabase
        db.runInTransaction {
            for ((name, target) in targets) {
                val hash = sha256(name + gson.toJson(target))
                // A row with the same hash means the name and JSON both match. For example, an
                // unchanged "payroll" target is skipped with no deletes or inserts.
                val unchanged = sql.query("SELECT id FROM notification_targets WHERE hash = ?", arrayOf<Any?>(hash)).use { it.moveToFirst() }
                if (unchanged) continue

                val ofTarget = "SELECT id FROM notification_targets WHERE name = ?"
                // Deletes run from leaves up: categories, then groups, then the target. Each child
                // delete finds the target id through its name, so the target row must still exist
                // while they run.
                sql.delete("notification_category", "groupId IN (SELECT id FROM notification_group WHERE targetId IN ($ofTarget))", arrayOf<Any?>(name))
                sql.delete("notification_group", "targetId IN ($ofTarget)", arrayOf<Any?>(name))
                sql.delete("notification_targets", "name = ?", arrayOf<Any?>(name))

                val values = ContentValues()
                values.put("name", name)
                values.put("hash", hash)
                // The id returned here becomes every group's targetId.
                val targetId = sql.insert("notification_targets", SQLiteDatabase.CONFLICT_REPLACE, values)
                // Top-level groups have no parent, so parentId is null.
                target.groups?.forEach { saveGroup(db, it, null, targetId) }
            }
        }
    }

    /**
     * Recursive and depth-first: a group is inserted before its categories and subgroups, because
     * they need its generated id. Missing numbers default to 0, and missing strings become empty.
     */
    private fun saveGroup(db: AdpDatabase, group: Group, parentId: Long?, targetId: Long) {
        val groupId = db.getGroupDao().insertGroup(
            GroupEntity(null, parentId, targetId,
                group.group.orEmpty(), group.title.orEmpty(), group.token.orEmpty(),
                group.subtitle.orEmpty(), group.subtitleToken.orEmpty(),
                group.icon.orEmpty(), group.selectedIcon.orEmpty(),
                group.action.orEmpty(), group.type.orEmpty(),
                group.order ?: 0, group.headerOrder ?: 0)
        )
        // A category without values gets maxItems 100, expiry 0, and all three flags true.
        group.categories?.forEach { category ->
            db.getCategoryDao().insertCategory(
                CategoryEntity(null, groupId, category.category.orEmpty(),
                    category.expirationMinutes ?: 0, category.maxItems ?: 100,
                    category.showDelete ?: true, category.allowReadFlag ?: true, category.showReadFlag ?: true)
            )
        }
        // Subgroups take this group as parent and keep the same targetId, to any depth.
        group.groups?.forEach { saveGroup(db, it, groupId, targetId) }
    }
}

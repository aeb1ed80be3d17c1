package app.shortcuts

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.os.Build
import com.galratra.android.shortcuts.DynamicShortcut
import app.util2.AppLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.LinkedList
import java.util.Locale

/**
 * Store to manage the dynamic and recent App [Shortcut]s
 */
open class DynamicShortcutStore(private val mContext: Context, private val shortcutManager : ShortcutManager?, private val mSharedPreferences: SharedPreferences, private val mMoshi: Moshi) {

    //region Members
    private val dynamicShortcuts: MutableList<DynamicShortcut> = LinkedList()
    /**
     * The recent stack is built with a size of 4, the same count updateTopShortcuts publishes.
     */
    private val recentShortcuts: ShortcutSizedStack<DynamicShortcut> =
        ShortcutSizedStack(4)
    //endregion

    //region Persistence
    private val shortcutListType =
        Types.newParameterizedType(MutableList::class.java, DynamicShortcut::class.java)
    private val dynamicShortcutsAdapter get() : JsonAdapter<MutableList<DynamicShortcut>> = mMoshi.adapter(shortcutListType)

    private val shortcutSizedStackType =
        Types.newParameterizedType(ShortcutSizedStack::class.java, DynamicShortcut::class.java)
    private val recentShortcutsAdapter get() : JsonAdapter<ShortcutSizedStack<DynamicShortcut>> = mMoshi.adapter(shortcutSizedStackType)
    //endregion

    //region Public Methods
    /**
     * Loads the Shortcuts from SharedPreferences and builds the [Shortcut]s list and stack
     */
    fun loadShortcuts() {
        // Loading appends to the in-memory collections without clearing them, so calling it twice
        // duplicates the dynamic entries.
        loadDynamicShortcuts()
        loadRecentShortcuts()
    }

    /**
     * Builds the dynamic and recent shortcuts
     */
    fun refreshShortcuts() {
        // The ShortcutManager dynamic shortcut API needs API 25 (N_MR1); older devices only get
        // the persistence steps below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            updateTopShortcuts()
        }
        persistDynamicShortcuts()
        persistRecentShortcuts()
    }

    /**
     * Disables the dynamic Shortcuts
     */
    fun disableDynamicShortcuts() {
        if (dynamicShortcuts.size > 0) {
            val dynamicShortcutsIds = toShortcutIds(dynamicShortcuts)
            shortcutManager?.disableShortcuts(dynamicShortcutsIds)
        }
    }

    /**
     * Disables and removes all dynamic Shortcuts
     */
    fun purgeAllShortcuts() {
        AppLog.debug("ADPDynamicShortcuts", "purging all App Shortcuts!!!")

        // This must run before clear(), because the ids to disable come from the in-memory list.
        disableDynamicShortcuts()
        shortcutManager?.removeAllDynamicShortcuts()
        dynamicShortcuts.clear()
    }

    //endregion

    //region Helpers
    /**
     * Loads the dynamic [Shortcut] list from [SharedPreferences]
     */
    fun loadDynamicShortcuts() {
        // The key keeps this exact spelling and must match the one in persistDynamicShortcuts, or
        // stored shortcuts are no longer found.
        val serializedStr =
            mSharedPreferences.getString("dymanics_shortcuts", null)
        if (serializedStr != null) {
            try {
                val shortcuts = dynamicShortcutsAdapter.fromJson(serializedStr)

                // A null or empty result leaves the current list untouched.
                if (!shortcuts.isNullOrEmpty()) {
                    dynamicShortcuts.addAll(shortcuts)
                }
            } catch (ex: JsonDataException) {
                AppLog.logCrash("ADPDynamicShortcuts", ex)
            }
        }
    }

    /**
     * Loads the recent [Shortcut] stack from [SharedPreferences]*
     */
    fun loadRecentShortcuts() {
        val serializedStr =
            mSharedPreferences.getString("recents_shortcuts", null)
        if (serializedStr != null) {
            try {
                val shortcuts = recentShortcutsAdapter.fromJson(serializedStr)

                if (!shortcuts.isNullOrEmpty()) {
                    recentShortcuts.addAll(shortcuts)
                }
            } catch (ex: JsonDataException) {
                AppLog.logCrash("ADPDynamicShortcuts", ex)
            }
        }
    }

    /**
     * Publishes the top 4 shortcuts as Dynamic Shortcuts.
     */
    fun updateTopShortcuts() {
        // takeTop sorts dynamicShortcuts in place, so the order persisted afterwards is the sorted
        // one.
        val topItemsToShow: List<DynamicShortcut> = takeTop(dynamicShortcuts, 4)
        AppLog.debug("ADPDynamicShortcuts", "updateDynamicShortcutsWithTopItems() topItemsToShow = $topItemsToShow")
        // With nothing to publish, this skips publishing, so shortcuts published earlier stay on
        // the launcher.
        if (topItemsToShow.isNotEmpty()) {
            publishShortcuts(topItemsToShow)
        }
    }

    /**
     * Appends or updates a [Shortcut] with a deepLink associated.
     *
     * @param canonicalURI  A path identifying the Shortcut.
     * @param title         Short label to be displayed by the launcher.
     * @param longTitle     Long label to be displayed by the launcher
     * @param iconName      Name of the Shortcut's icon.
     */
    fun updateDeepLinkShortcut(canonicalURI: String, title: String, longTitle: String, iconName: String) {
        // The icon name is lowercased because Android resource names are lowercase and
        // getIdentifier matches them exactly.
        val updatedShortcut = DynamicShortcut(canonicalURI, title, longTitle, iconName.lowercase(Locale.ROOT))
        // A match is found through DynamicShortcut equality. The stored entry is replaced by the
        // new object, which takes the fresh labels and icon and the incremented count, e.g. 3
        // becomes 4.
        val index = dynamicShortcuts.indexOf(updatedShortcut)

        if (index > -1) {
            //shortcut is in the list, increment count
            val existingShortcut = dynamicShortcuts[index]
            existingShortcut.count++
            updatedShortcut.count = existingShortcut.count
            AppLog.debug("ADPDynamicShortcuts", "updateDynamicShortcutsWithDeepLink() updating = ${updatedShortcut.title}")
            dynamicShortcuts[index] = updatedShortcut
        } else {
            AppLog.debug("ADPDynamicShortcuts", "updateDynamicShortcutsWithDeepLink() adding = $updatedShortcut")
            dynamicShortcuts.add(updatedShortcut)
        }
    }

    /**
     * Persists the [DynamicShortcut] list to [SharedPreferences]
     */
    fun persistDynamicShortcuts() {
        // This always writes, even an empty list, so after purgeAllShortcuts a refresh stores an
        // empty array.
        val serializedStr = dynamicShortcutsAdapter.toJson(dynamicShortcuts)
        AppLog.debug("ADPDynamicShortcuts", "persistDynamicShortcutListToSharedPrefs() serializedString =$serializedStr")
        val editor = mSharedPreferences.edit()
        editor.putString("dymanics_shortcuts", serializedStr)
        editor.apply()
    }

    /**
     * Persists the [DynamicShortcut] stack to [SharedPreferences]
     */
    fun persistRecentShortcuts() {
        // An empty stack is not written, so the previously stored recents stay in
        // SharedPreferences.
        if (recentShortcuts.size > 0) {
            val serializedStr = recentShortcutsAdapter.toJson(recentShortcuts)
            AppLog.debug("ADPDynamicShortcuts", "persistDynamicShortcutSizedStackToSharedPrefs() serializedString =$serializedStr")
            val editor = mSharedPreferences.edit()
            editor.putString("recents_shortcuts", serializedStr)
            editor.apply()
        }
    }

    /**
     * Publishes the app [Shortcut]s.
     */
    fun publishShortcuts(topShortcuts: List<DynamicShortcut>) {
        val shortcutInfos: MutableList<ShortcutInfo> = ArrayList()
        for (ds in topShortcuts) {
            val packageName = mContext.packageName
            // getIdentifier returns 0 when no drawable has that name, and that 0 is passed on as
            // the icon.
            val resourceId = mContext.resources.getIdentifier(ds.iconName, "drawable", packageName)
            val info = ShortcutInfoBuilder.create(
                mContext,
                ds.deepLink,
                ds.title,
                ds.longTitle,
                resourceId,
                ds.count
            )
            shortcutInfos.add(info)
        }
        // This replaces the whole published dynamic set. With a null manager nothing is published.
        shortcutManager?.dynamicShortcuts = shortcutInfos
    }
    //endregion

    //region Static Helpers
    companion object {
        //region Helpers
        protected fun takeTop(
            dynamicShortcutList: MutableList<DynamicShortcut>,
            topItemCount: Int
        ): List<DynamicShortcut> {
            // The sort mutates the caller's list. The returned subList is a view backed by it, so
            // a later structural change to that list invalidates the view.
            dynamicShortcutList.sort()
            return if (dynamicShortcutList.size > topItemCount) dynamicShortcutList.subList(
                0,
                topItemCount
            ) else dynamicShortcutList
        }

        /**
         * Map [DynamicShortcut]s to a new List of [String] ids
         *
         * @return The List of shortcut ids
         */
        protected fun toShortcutIds(dynamicShortcutList: List<DynamicShortcut>): List<String> {
            val dynamicShortcutIds: MutableList<String> =
                ArrayList()
            for (ds in dynamicShortcutList) {
                // The deepLink serves as the shortcut id.
                dynamicShortcutIds.add(ds.deepLink)
            }
            return dynamicShortcutIds
        }
        //endregion
    }
    //endregion
}

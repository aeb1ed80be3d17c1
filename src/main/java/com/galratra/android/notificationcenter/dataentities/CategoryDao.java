/*
 * Room access to the notification_category table. Lookups by name or by id return lists, a count
 * reports how many rows carry a given name, and the insert replaces on conflict.
 */
package com.galratra.android.notificationcenter.dataentities;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface CategoryDao {
    @Query("SELECT * from notification_category where name = :categoryName")
    List<Category> fetchCategoryByName(String categoryName);

    @Query("SELECT * from notification_category where id = :id")
    List<Category> fetchCategory(long id);

    @Query("select count(*) from notification_category c where c.name = :categoryName")
    int getCategoryWithNameRowCount(String categoryName);

    /**
     * With REPLACE, a row with a conflicting key is deleted before the new one goes in, and the
     * returned long is the new row's id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertCategory(Category category);
}

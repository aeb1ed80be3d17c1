package com.galratra.android.notificationcenter.dataentities;

import java.util.List;

/**
 * Fetches return lists, which are empty rather than null when nothing matches.
 */
public interface CategoryDao {
    List<Category> fetchCategoryByName(String categoryName);

    List<Category> fetchCategory(long id);

    int getCategoryWithNameRowCount(String categoryName);

    long insertCategory(Category category);
}

package com.galratra.android.notificationcenter.models;

import androidx.annotation.Keep;

import java.util.List;

import vf.a_2;
import vf.c_2;

/**
 * A group can hold child groups of this same type, so the data forms a tree with no depth limit.
 * Recursive walks must stop on a null or empty groups list.
 */
@Keep
public final class Group {
    @c_2("action")
    @a_2
    private String action;

    @c_2("categories")
    @a_2
    private List<Category> categories;

    @c_2("group")
    @a_2
    private String group;

    @c_2("groups")
    @a_2
    private List<Group> groups;

    /**
     * headerOrder and order are boxed and may be null, so any sort on them needs a rule for null
     * values.
     */
    @c_2("headerOrder")
    @a_2
    private Integer headerOrder;

    @c_2("icon")
    @a_2
    private String icon;

    @c_2("order")
    @a_2
    private Integer order;
    @c_2("selectedIcon")

    @a_2
    private String selectedIcon;

    @c_2("subtitle")
    @a_2
    private String subtitle;

    @c_2("subtitleToken")
    @a_2
    private String subtitleToken;

    @c_2("title")
    @a_2
    private String title;

    @c_2("token")
    @a_2
    private String token;

    @c_2("type")
    @a_2
    private String type;

    public final String getAction() {
        return action;
    }

    /**
     * Both list getters return the stored reference as is, which may be null.
     */
    public final List<Category> getCategories() {
        return categories;
    }

    public final String getGroup() {
        return group;
    }

    public final List<Group> getGroups() {
        return groups;
    }

    public final Integer getHeaderOrder() {
        return headerOrder;
    }

    public final String getIcon() {
        return icon;
    }

    public final Integer getOrder() {
        return order;
    }

    public final String getSelectedIcon() {
        return selectedIcon;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final String getSubtitleToken() {
        return subtitleToken;
    }

    public final String getTitle() {
        return title;
    }

    public final String getToken() {
        return token;
    }

    public final String getType() {
        return type;
    }
}

/*
 * Describes one node of the notification group tree that Gson parses. A Group can hold child Group
 * objects under "groups" and Category entries under "categories", so the structure nests as deep
 * as the JSON goes. Getters return the parsed values as they are, with null for any absent key.
 */
package com.galratra.android.notificationcenter.models;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public final class Group {
    @SerializedName("action")
    @Expose
    private String action;

    @SerializedName("categories")
    @Expose
    private List<Category> categories;

    @SerializedName("group")
    @Expose
    private String group;

    /**
     * This list has the same type as the enclosing class, so code that walks the tree must recurse
     * and must treat a null list, not only an empty one, as having no children.
     */
    @SerializedName("groups")
    @Expose
    private List<Group> groups;

    @SerializedName("headerOrder")
    @Expose
    private Integer headerOrder;

    @SerializedName("icon")
    @Expose
    private String icon;

    @SerializedName("order")
    @Expose
    private Integer order;
    /**
     * This annotation still applies to selectedIcon despite the blank line, since annotations
     * attach to the next declaration.
     */
    @SerializedName("selectedIcon")

    @Expose
    private String selectedIcon;

    @SerializedName("subtitle")
    @Expose
    private String subtitle;

    @SerializedName("subtitleToken")
    @Expose
    private String subtitleToken;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("token")
    @Expose
    private String token;

    @SerializedName("type")
    @Expose
    private String type;

    public final String getAction() {
        return action;
    }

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

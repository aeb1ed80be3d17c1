/*
 * Serves as a list of UploadFile items that adds typed overloads of contains, indexOf, lastIndexOf
 * and remove, and routes the Object versions through them after an instanceof check. Because null
 * and non-UploadFile arguments fail that check, contains and remove return false and the index
 * lookups return -1 for them, even if a null element is stored.
 */
package com.galratra.android.models.plugin.filemanagement;

import java.util.ArrayList;

/**
 * A list of {@link UploadFile} objects returned when files are selected.
 */
public final class SelectFileResponse extends ArrayList<UploadFile> {

    public boolean contains(UploadFile element) {
        return super.contains(element);
    }

    public int indexOf(UploadFile element) {
        return super.indexOf(element);
    }

    public int lastIndexOf(UploadFile element) {
        return super.lastIndexOf(element);
    }

    /**
     * remove(int) still removes by position through removeAt, so remove(3) drops the fourth item
     * rather than searching for a value.
     */
    public final UploadFile remove(int index) {
        return removeAt(index);
    }

    @Override
    public final boolean contains(Object o) {
        return o instanceof UploadFile ? contains((UploadFile) o) : false;
    }

    @Override
    public final int indexOf(Object o) {
        return o instanceof UploadFile ? indexOf((UploadFile) o) : -1;
    }

    @Override
    public final int lastIndexOf(Object o) {
        return o instanceof UploadFile ? lastIndexOf((UploadFile) o) : -1;
    }

    public boolean remove(UploadFile element) {
        return super.remove(element);
    }

    @Override
    public final boolean remove(Object o) {
        return o instanceof UploadFile ? remove((UploadFile) o) : false;
    }

    public int getSize() {
        return super.size();
    }

    public UploadFile removeAt(int index) {
        return super.remove(index);
    }

    @Override
    public final int size() {
        return getSize();
    }
}

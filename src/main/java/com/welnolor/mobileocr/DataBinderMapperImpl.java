/*
 * Links the one data-bound layout of this package to its binding class for androidx data binding.
 * layoutIdMap turns a layout resource id into a local index, which is 1 for the OCR activity
 * layout. getDataBinder uses that index and the root view's tag to build an OcrActivityBinding,
 * and getLayoutId goes the other way, from a tag string to a layout id. collectDependencies adds
 * the base adapters mapper so that its bindings are included as well.
 */
package com.welnolor.mobileocr;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.welnolor.mobileocr.databinding.OcrActivityBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * SparseIntArray.get returns 0 for an unknown key, and getDataBinder treats 0 as a layout it
     * does not handle.
     */
    private static final SparseIntArray layoutIdMap = new SparseIntArray(1);

    /**
     * Each table sits in its own nested class, so it is filled only when that class is first used.
     */
    private static class BrIdNameMap {
        static final SparseArray<String> brIdNames = new SparseArray<>(1);

        static {
            // Only id 0 is registered, so convertBrIdToString(0) returns "_all" and any other id
            // returns null.
            brIdNames.put(0, "_all");
        }
    }

    private static class LayoutNameMap {
        static final HashMap<String, Integer> layoutIdsByName = new HashMap<>(1);

        static {
            layoutIdsByName.put("layout/ocr_activity_0", Integer.valueOf(LayoutIds.ocrActivityLayout));
        }
    }

    static {
        layoutIdMap.put(LayoutIds.ocrActivityLayout, 1);
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIdMap.get(layoutId);
        // Example: a layout id that was never put into layoutIdMap gives 0 here, so the method
        // returns null.
        if (localizedLayoutId <= 0) {
            return null;
        }
        Object tag = view.getTag();
        // An untagged root view always throws. A tagged view with index 1 must carry exactly the
        // ocr_activity_0 tag, and any other tag throws IllegalArgumentException.
        if (tag != null) {
            if (localizedLayoutId != 1) {
                return null;
            } else if ("layout/ocr_activity_0".equals(tag)) {
                return new OcrActivityBinding(dataBindingComponent, view);
            } else {
                throw new IllegalArgumentException("The tag for ocr_activity is invalid. Received: " + tag);
            }
        } else {
            throw new RuntimeException("view must have a tag");
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // For multi-root layouts the method returns null on null or empty input, on an unknown
        // layout, or when the first view has a tag. It throws only when a known layout's first
        // view has no tag.
        if (views == null || views.length == 0 || layoutIdMap.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer layoutId;
        // Both a null tag and an unregistered name give 0, which matches the "not found" value
        // used by getDataBinder.
        if (tag == null || (layoutId = LayoutNameMap.layoutIdsByName.get(tag)) == null) {
            return 0;
        }
        return layoutId.intValue();
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        return BrIdNameMap.brIdNames.get(localId);
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}

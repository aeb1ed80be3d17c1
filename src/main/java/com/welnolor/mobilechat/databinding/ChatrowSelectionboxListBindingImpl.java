/*
 * Binds the selection list title in the chatrow_selectionbox_list layout: the title goes into the
 * content text view, and titleContainer is set to GONE when the title is null or empty. Of the
 * four values, only setSelectionListTitle sets a dirty bit and requests a rebind, and
 * executeBindings reads only the title; the message, JSON and layout type are only stored. Views
 * with no expression are located by id through sViewsWithIds, while the root is kept in
 * mboundView0.
 */
package com.welnolor.mobilechat.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnolor.mobilechat.BR;
import com.welnolor.mobilechat.R;
import com.welnolor.mobilechat.models.ADPChatMessage;
import com.google.android.flexbox.FlexboxLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;

import org.json.JSONObject;

public class ChatrowSelectionboxListBindingImpl extends ChatrowSelectionboxListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to binding slots 3 to 6 for views that carry no expression, so mapBindings
        // can place them by id; slots 0 to 2 are the root, titleContainer and content.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView0, 3);
        sViewsWithIds.put(R.id.imageView001, 4);
        sViewsWithIds.put(R.id.imageView, 5);
        sViewsWithIds.put(R.id.selflexbox, 6);
    }
    /**
     * The layout's root ConstraintLayout from slot 0, held here because the base class has no
     * field for it.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    public ChatrowSelectionboxListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six views the base class holds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ChatrowSelectionboxListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ImageView) bindings[5]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (FlexboxLayout) bindings[6]
            , (ConstraintLayout) bindings[1]
            );
        // Clears the tags of the views reached by slot rather than by id, then marks the root and
        // schedules the first full pass.
        this.content.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleContainer.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidateAll bit and the title mask 0x11 includes it, so the first
                // pass sets the title text and container visibility even when no title was ever
                // set.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; a non-null value of the wrong type for a known id throws
        // ClassCastException at the cast.
        if (BR.selectionListTitle == variableId) {
            setSelectionListTitle((String) variable);
        }
        else if (BR.selectionListLayoutType == variableId) {
            setSelectionListLayoutType((String) variable);
        }
        else if (BR.message == variableId) {
            setMessage((ADPChatMessage) variable);
        }
        else if (BR.selectionListJson == variableId) {
            setSelectionListJson((JSONObject) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Records the new title with bit 0x1 under the lock, notifies listeners of selectionListTitle
     * and requests a rebind.
     */
    public void setSelectionListTitle(@Nullable String SelectionListTitle) {
        this.mSelectionListTitle = SelectionListTitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.selectionListTitle);
        super.requestRebind();
    }
    public void setSelectionListLayoutType(@Nullable String SelectionListLayoutType) {
        this.mSelectionListLayoutType = SelectionListLayoutType;
    }
    public void setMessage(@Nullable com.welnolor.mobilechat.models.ADPChatMessage Message) {
        this.mMessage = Message;
    }
    public void setSelectionListJson(@Nullable org.json.JSONObject SelectionListJson) {
        this.mSelectionListJson = SelectionListJson;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the pending bits under the lock, so a title set during this pass
            // leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String selectionListTitle = mSelectionListTitle;
        boolean selectionListTitleEmptyViewGONEViewVISIBLE = false;
        int selectionListTitleEmptyViewGONEViewVISIBLE1 = 0;

        // Example: a title of "" or null makes TextUtils.isEmpty true and the container GONE,
        // while "Pick one" gives VISIBLE.
        if ((dirtyFlags & 0x11L) != 0) {


            // read TextUtils.isEmpty(selectionListTitle)
            selectionListTitleEmptyViewGONEViewVISIBLE = TextUtils.isEmpty(selectionListTitle);
            if((dirtyFlags & 0x11L) != 0) {
                if(selectionListTitleEmptyViewGONEViewVISIBLE) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read TextUtils.isEmpty(selectionListTitle) ? View.GONE : View.VISIBLE
                selectionListTitleEmptyViewGONEViewVISIBLE1 = ((selectionListTitleEmptyViewGONEViewVISIBLE) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 0x11L) != 0) {

            // Text and container visibility are written in the same pass; GONE also removes the
            // container from layout space, not just from view.
            TextViewBindingAdapter.setText(this.content, selectionListTitle);
            this.titleContainer.setVisibility(selectionListTitleEmptyViewGONEViewVISIBLE1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectionListTitle
        flag 4 (0x10L): invalidateAll
        flag 5 (0x20L): TextUtils.isEmpty(selectionListTitle) ? View.GONE : View.VISIBLE
        flag 6 (0x40L): TextUtils.isEmpty(selectionListTitle) ? View.GONE : View.VISIBLE
    flag mapping end*/
}

/*
 * Fills the date and time picker row. It shows or hides the date container from a processed flag,
 * shows the title container only when the title has text, and sets the description and submit
 * button text. Title, description, submit label and processed state each set a dirty bit and
 * request a rebind. executeBindings consumes those bits under the lock and updates only the views
 * they cover. Message and click listener are stored without touching any view.
 */
package com.welnolor.mobilechat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.welnolor.mobilechat.BR;
import com.welnolor.mobilechat.R;
import com.welnolor.mobilechat.models.ADPChatMessage;

public class ChatrowDatetimePickerBindingImpl extends ChatrowDatetimePickerBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Five views are found by resource id into slots 6 to 10. Slots 0 to 5 are the tagged views,
     * and slot 0 is the root.
     */
    @NonNull
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView0, 6);
        sViewsWithIds.put(R.id.imageView001, 7);
        sViewsWithIds.put(R.id.imageView, 8);
        sViewsWithIds.put(R.id.timePicker, 9);
        sViewsWithIds.put(R.id.datePicker, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Maps the 11 views of the inflated row into the bindings array, then passes it to the private
     * constructor.
     */
    public ChatrowDatetimePickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0, the root ConstraintLayout, is not passed to the parent and is kept below as
     * mboundView0. The title container in slot 1 is a separate ConstraintLayout.
     */
    private ChatrowDatetimePickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.DatePicker) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.Button) bindings[5]
            , (android.widget.TimePicker) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );

        this.dateContainer.setTag(null);
        this.datetimeDescr.setTag(null);
        this.datetimeTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.submitButton.setTag(null);
        this.titleContainer.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass sets visibility and text even if no setter
        // runs.
        invalidateAll();
    }

    /**
     * Bit 0x40 means full refresh and is part of every mask. The other bits are 0x1 processed
     * state, 0x2 description, 0x4 submit label and 0x20 title.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Stays true from construction until the first executeBindings, because the flags start at -1.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by BR id to the typed setters. An unknown id returns false, and a value of the
     * wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.processedState == variableId) {
            setProcessedState((Boolean) variable);
        }
        else if (BR.description == variableId) {
            setDescription((String) variable);
        }
        else if (BR.submitLabel == variableId) {
            setSubmitLabel((String) variable);
        }
        else if (BR.message == variableId) {
            setMessage((ADPChatMessage) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 affects only the visibility of the date container.
     */
    @Override
    public void setProcessedState(@Nullable Boolean ProcessedState) {
        this.mProcessedState = ProcessedState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.processedState);
        super.requestRebind();
    }
    /**
     * Bit 0x2 affects only the description text.
     */
    @Override
    public void setDescription(@Nullable String Description) {
        this.mDescription = Description;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.description);
        super.requestRebind();
    }
    /**
     * Bit 0x4 affects only the submit button's text.
     */
    @Override
    public void setSubmitLabel(@Nullable String SubmitLabel) {
        this.mSubmitLabel = SubmitLabel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.submitLabel);
        super.requestRebind();
    }
    /**
     * Only stores the message. It sets no dirty bit, sends no notification and requests no rebind,
     * and executeBindings does not read it, so calling this changes no view.
     */
    @Override
    public void setMessage(@Nullable ADPChatMessage Message) {
        this.mMessage = Message;
    }
    /**
     * Like setMessage, this only stores the listener. No view here receives it.
     */
    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
    }
    /**
     * Bit 0x20 affects the title text and the visibility of the title container.
     */
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    /**
     * With 0 observed fields, no field change arrives, and false requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshots and clears the bits under the lock, then works on local copies, so setters that
     * run meanwhile schedule another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean processedState = mProcessedState;
        java.lang.String description = mDescription;
        java.lang.String submitLabel = mSubmitLabel;
        java.lang.String title = mTitle;
        boolean androidxDatabindingViewDataBindingSafeUnboxProcessedState = false;
        boolean textUtilsIsEmptyTitle = false;
        int processedStateInt0 = 0;
        int titleInt0 = 0;

        // safeUnbox turns a null processedState into false, so a missing state keeps the date
        // container VISIBLE. Only true hides it with GONE.
        if ((dirtyFlags & 0x41L) != 0) {
        // read androidx.databinding.ViewDataBinding.safeUnbox(processedState)
        androidxDatabindingViewDataBindingSafeUnboxProcessedState = androidx.databinding.ViewDataBinding.safeUnbox(processedState);
        if((dirtyFlags & 0x41L) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxProcessedState) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(processedState) ? View.GONE : View.VISIBLE
        processedStateInt0 = ((androidxDatabindingViewDataBindingSafeUnboxProcessedState) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // For example, a title that is null or "" makes isEmpty true and the title container GONE.
        // The title "Pick a date" keeps it VISIBLE.
        if ((dirtyFlags & 0x60L) != 0) {

        // read TextUtils.isEmpty(title)
        textUtilsIsEmptyTitle = android.text.TextUtils.isEmpty(title);
        if((dirtyFlags & 0x60L) != 0) {
            if(textUtilsIsEmptyTitle) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }


        // read TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE
        titleInt0 = ((textUtilsIsEmptyTitle) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 0x41L) != 0) {
            this.dateContainer.setVisibility(processedStateInt0);
        }
        // Runs only when the description changed or on a full refresh. A null description leaves
        // the view showing no text.
        if ((dirtyFlags & 0x42L) != 0) {
            this.datetimeDescr.setText(description);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.datetimeTitle, title);
            this.titleContainer.setVisibility(titleInt0);
        }
        // Runs only when the submit label changed or on a full refresh.
        if ((dirtyFlags & 0x44L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitButton, submitLabel);
        }
    }
}

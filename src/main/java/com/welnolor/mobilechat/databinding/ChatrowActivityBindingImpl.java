/*
 * Binds a Spannable and a LinkMovementMethod to the single content TextView of chatrow_activity.
 * Those two setters set a dirty bit and request a rebind. executeBindings takes and clears the
 * bits under the object lock, then updates the TextView only for the bits present. The message
 * value is kept in its field, but no binding here reads it.
 */
package com.welnolor.mobilechat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welnolor.mobilechat.BR;

public class ChatrowActivityBindingImpl extends ChatrowActivityBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The root ConstraintLayout, held so that its binding tag can be cleared in the constructor.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ChatrowActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped by tag: index 0 is the root and index 1 is the content TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ChatrowActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.content.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets only bit 0x8, which both masks in executeBindings contain, so the first pass writes
        // both the text and the movement method.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.linkMovementMethod == variableId) {
            setLinkMovementMethod((android.text.method.LinkMovementMethod) variable);
        }
        else if (BR.formattedResponse == variableId) {
            setFormattedResponse((android.text.Spannable) variable);
        }
        else if (BR.message == variableId) {
            setMessage((com.welnolor.mobilechat.models.ADPChatMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLinkMovementMethod(@Nullable android.text.method.LinkMovementMethod LinkMovementMethod) {
        this.mLinkMovementMethod = LinkMovementMethod;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.linkMovementMethod);
        super.requestRebind();
    }
    @Override
    public void setFormattedResponse(@Nullable android.text.Spannable FormattedResponse) {
        this.mFormattedResponse = FormattedResponse;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.formattedResponse);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable com.welnolor.mobilechat.models.ADPChatMessage Message) {
        // Only stores the value. executeBindings never reads mMessage, so setting it changes
        // nothing on screen.
        this.mMessage = Message;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying then zeroing under the lock keeps a bit set by a concurrent setter for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field Variables
        android.text.method.LinkMovementMethod linkMovementMethod = mLinkMovementMethod;
        android.text.Spannable formattedResponse = mFormattedResponse;

        // Mask 0xa is formattedResponse (0x2) plus invalidate-all (0x8). For example, flags of 0x1
        // from setLinkMovementMethod skip this block and run only the next one, since 0x1 & 0x9 is
        // nonzero.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, formattedResponse);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            com.welnolor.mobilechat.adapters.BindingAdapters.setLinkMovementMethod(this.content, linkMovementMethod);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): linkMovementMethod
        flag 1 (0x2L): formattedResponse
        flag 2 (0x4L): message
        flag 3 (0x8L): null
    flag mapping end*/
}

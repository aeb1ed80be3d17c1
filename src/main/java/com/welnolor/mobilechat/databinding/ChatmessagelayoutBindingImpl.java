/*
 * Binds three values to a chat message row. A Spannable and a LinkMovementMethod both go to the
 * content TextView, and a message object's showAvatar flag decides whether the avatar image view
 * is VISIBLE or GONE. Each setter stores its value, ORs one bit into mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits under the object lock, then pushes
 * only the values whose bit, or the invalidate-all bit 0x8, is set. The constructor runs
 * invalidateAll, so the first pass binds everything.
 */
package com.welnolor.mobilechat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welnolor.mobilechat.BR;

public class ChatmessagelayoutBindingImpl extends ChatmessagelayoutBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public ChatmessagelayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an array of 3 views indexed by their
        // binding tags: 0 is the root ConstraintLayout, 1 is the TextView and 2 is the icon view.
        // With no includes and no id map, every view is found by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChatmessagelayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.welnolor.mobilechat.ui.ChatIconImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Resets the tags mapBindings used to locate these views, leaving each view's tag free for
        // other use.
        this.content.setTag(null);
        this.imageView.setTag(null);
        this.messageMarginContainer.setTag(null);
        setRootTag(root);
        // Sets only bit 0x8, which every mask in executeBindings contains, so the first pass
        // writes the text, the movement method and the avatar visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because bit 0x8 alone already selects every
                // binding, so earlier bits add nothing.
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
            // Bit 0x1 selects only the movement-method binding (mask 0x9); the text and the avatar
            // are left alone.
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
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means that a setter running during this
        // pass sets fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field Variables
        android.text.method.LinkMovementMethod linkMovementMethod = mLinkMovementMethod;
        android.text.Spannable formattedResponse = mFormattedResponse;
        com.welnolor.mobilechat.models.ADPChatMessage message = mMessage;
        boolean messageShowAvatar = false;
        int messageShowAvatarViewGONEViewVISIBLE = 0;

        // Derived values.
        if ((dirtyFlags & 0xcL) != 0) {

                if (message != null) {
                    // read message.showAvatar
                    messageShowAvatar = message.getShowAvatar();
                }
            if((dirtyFlags & 0xcL) != 0) {
                if(messageShowAvatar) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                    // read message.showAvatar ? View.VISIBLE : View.GONE
                    messageShowAvatarViewGONEViewVISIBLE = ((messageShowAvatar) ? (View.VISIBLE) : (View.GONE));
        }

        // Example: after setFormattedResponse alone the flags are 0x2. 0x2 & 0xa is nonzero, so
        // the text is set, while 0x2 & 0x9 and 0x2 & 0xc are zero, so neither the movement method
        // nor the avatar visibility is touched.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, formattedResponse);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            com.welnolor.mobilechat.adapters.BindingAdapters.setLinkMovementMethod(this.content, linkMovementMethod);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.imageView.setVisibility(messageShowAvatarViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): linkMovementMethod
        flag 1 (0x2L): formattedResponse
        flag 2 (0x4L): message
        flag 3 (0x8L): null
        flag 4 (0x10L): message.showAvatar ? View.VISIBLE : View.GONE
        flag 5 (0x20L): message.showAvatar ? View.VISIBLE : View.GONE
    flag mapping end*/
}

/*
 * Binds a chat response row. It puts a formatted Spannable and a LinkMovementMethod into the
 * content text view. It also sets the visibility of four image views and a contact image from four
 * inputs: the message's showAvatar flag, the showInitials Boolean, the user initials and the
 * avatar data. Each setter stores its value, ORs one bit into mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the object's lock and updates only the
 * views whose inputs changed, so values may be set in any order before it runs.
 */
package com.welnolor.mobilechat.databinding;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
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
import com.welnolor.mobilechat.adapters.BindingAdapters;
import com.welnolor.mobilechat.models.ADPChatMessage;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ChatrowResponseMessageBindingImpl extends ChatrowResponseMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public ChatrowResponseMessageBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the number of slots mapBindings fills; with no included layouts and no id table,
        // the private constructor reads slots 0 to 5 and casts each to the view type the base
        // constructor takes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChatrowResponseMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ImageView) bindings[4]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[3]
            , (ImageView) bindings[5]
            , (ConstraintLayout) bindings[0]
            );
        // The tags on the bound views are cleared and the root is marked before invalidateAll, so
        // the first pass of executeBindings writes every view.
        this.content.setTag(null);
        this.imageView.setTag(null);
        this.imageView0.setTag(null);
        this.imageView001.setTag(null);
        this.imageView03.setTag(null);
        this.messageMarginContainer.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones start value with 0x40 alone;
                // every mask that guards a view write in executeBindings includes 0x40, so one
                // pass rewrites all views.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any bit is set, including bits set by setters since the last
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a BR id to its typed setter and returns false for ids this layout does not bind;
     * a non-null value of the wrong type for a known id fails at the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.formattedResponse == variableId) {
            setFormattedResponse((Spannable) variable);
        }
        else if (BR.userInitials == variableId) {
            setUserInitials((String) variable);
        }
        else if (BR.linkMovementMethod == variableId) {
            setLinkMovementMethod((android.text.method.LinkMovementMethod) variable);
        }
        else if (BR.message == variableId) {
            setMessage((com.welnolor.mobilechat.models.ADPChatMessage) variable);
        }
        else if (BR.avatarData == variableId) {
            setAvatarData((java.lang.String) variable);
        }
        else if (BR.showInitials == variableId) {
            setShowInitials((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter below follows the same steps: store the value, OR in its own bit under the lock,
     * notify listeners of the property, then request a rebind; several values set before the
     * rebind runs are all applied in one pass.
     */
    public void setFormattedResponse(@Nullable Spannable FormattedResponse) {
        this.mFormattedResponse = FormattedResponse;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.formattedResponse);
        super.requestRebind();
    }
    public void setUserInitials(@Nullable String UserInitials) {
        this.mUserInitials = UserInitials;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.userInitials);
        super.requestRebind();
    }
    public void setLinkMovementMethod(@Nullable android.text.method.LinkMovementMethod LinkMovementMethod) {
        this.mLinkMovementMethod = LinkMovementMethod;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.linkMovementMethod);
        super.requestRebind();
    }
    /**
     * Only the message reference is tracked: a change to showAvatar inside the same message object
     * sets no bit, so the avatar views update only after setMessage or invalidateAll.
     */
    public void setMessage(@Nullable com.welnolor.mobilechat.models.ADPChatMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }
    public void setAvatarData(@Nullable java.lang.String AvatarData) {
        this.mAvatarData = AvatarData;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.avatarData);
        super.requestRebind();
    }
    /**
     * A null Boolean is accepted; executeBindings unboxes it with safeUnbox, which yields false,
     * so null behaves like hiding the initials.
     */
    public void setShowInitials(@Nullable java.lang.Boolean ShowInitials) {
        this.mShowInitials = ShowInitials;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.showInitials);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the bits and clears mDirtyFlags under the lock, so a setter running during this
        // pass leaves fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Spannable formattedResponse = mFormattedResponse;
        java.lang.String userInitials = mUserInitials;
        LinkMovementMethod linkMovementMethod = mLinkMovementMethod;
        ADPChatMessage message = mMessage;
        java.lang.String avatarData = mAvatarData;
        java.lang.Boolean showInitials = mShowInitials;
        // showAvatar stays false when message is null or its block is skipped, which makes the
        // avatar-based visibility INVISIBLE.
        boolean showAvatar = false;
        boolean showInitialsUnboxed = false;
        int showAvatarViewVISIBLEViewINVISIBLE = 0;
        int showInitialsViewVISIBLEViewINVISIBLE = 0;
        int showInitialsViewINVISIBLEShowAvatarViewVISIBLEViewINVISIBLE = 0;
        int showInitialsViewVISIBLEShowAvatarViewVISIBLEViewINVISIBLE = 0;

        // Reads showAvatar only when the message changed or everything was invalidated (0x8 or
        // 0x40); the bits 0x80 and 0x100 set below exist only in this local copy and record which
        // branch was taken.
        if ((dirtyFlags & 0x48L) != 0) {


                if (message != null) {
                    // read message.showAvatar
                    showAvatar = message.getShowAvatar();
                }
            if((dirtyFlags & 0x2848L) != 0) {
                if(showAvatar) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read message.showAvatar ? View.VISIBLE : View.INVISIBLE
                showAvatarViewVISIBLEViewINVISIBLE = ((showAvatar) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // 0x7a covers every input that leads to a showInitials-dependent output: userInitials,
        // message, avatarData, showInitials and invalidateAll; the inner masks then pick what to
        // compute, 0x72 for the contact image, 0x68 for the two mixed visibilities and 0x60 for
        // imageView03.
        if ((dirtyFlags & 0x7aL) != 0) {

                // read safeUnbox(showInitials)
                showInitialsUnboxed = ViewDataBinding.safeUnbox(showInitials);
            if((dirtyFlags & 0x72L) != 0) {
                if(showInitialsUnboxed) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x68L) != 0) {
                if(showInitialsUnboxed) {
                        // The shown branch sets 0x1000 and 0x4000, which miss the 0x2800 test
                        // below, so showAvatar is not read when the initials are shown.
                        dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                }
                else {
                        // The hidden branch sets 0x800 and 0x2000; either one triggers the avatar
                        // read below, because both mixed visibilities then fall back to the avatar
                        // visibility.
                        dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x60L) != 0) {
                if(showInitialsUnboxed) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x60L) != 0) {
                    // read showInitials ? View.VISIBLE : View.INVISIBLE
                    showInitialsViewVISIBLEViewINVISIBLE = ((showInitialsUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // the avatar visibility is needed when initials are hidden
        if ((dirtyFlags & 0x2800L) != 0) {

                // Example: after only setShowInitials(false) the bits are 0x20, so the first block
                // is skipped; the branch above adds 0x800 and 0x2000, this test passes, and
                // showAvatar is read here so imageView and imageView001 follow the message's
                // avatar flag, or stay INVISIBLE if message is null.
                if (message != null) {
                    // read message.showAvatar
                    showAvatar = message.getShowAvatar();
                }
            if((dirtyFlags & 0x2848L) != 0) {
                if(showAvatar) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read message.showAvatar ? View.VISIBLE : View.INVISIBLE
                showAvatarViewVISIBLEViewINVISIBLE = ((showAvatar) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }

        // When initials are hidden the contact image receives an empty string instead of the
        // stored initials.
        if ((dirtyFlags & 0x72L) != 0) {

                // read showInitials ? userInitials : ""
                if (!showInitialsUnboxed) {
                        userInitials = "";
                }
        }
        else {
                // Set to null when no contact-image input changed; the only reader is the 0x72
                // block at the end, which then does not run.
                userInitials = null;
        }
        // Example: showInitials true gives imageView INVISIBLE and imageView001 VISIBLE whatever
        // showAvatar is; showInitials false with showAvatar true makes both VISIBLE, and with
        // showAvatar false both INVISIBLE.
        if ((dirtyFlags & 0x68L) != 0) {

                // read showInitials ? View.INVISIBLE : avatar visibility
                showInitialsViewINVISIBLEShowAvatarViewVISIBLEViewINVISIBLE = ((showInitialsUnboxed) ? (android.view.View.INVISIBLE) : (showAvatarViewVISIBLEViewINVISIBLE));
                // read showInitials ? View.VISIBLE : avatar visibility
                showInitialsViewVISIBLEShowAvatarViewVISIBLEViewINVISIBLE = ((showInitialsUnboxed) ? (android.view.View.VISIBLE) : (showAvatarViewVISIBLEViewINVISIBLE));
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // Writes the Spannable only when formattedResponse changed or all were invalidated,
            // independent of the visibility work above.
            TextViewBindingAdapter.setText(this.content, formattedResponse);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            // The link movement method goes to the same content view under its own bit 0x4, so
            // changing it does not rewrite the text.
            com.welnolor.mobilechat.adapters.BindingAdapters.setLinkMovementMethod(this.content, linkMovementMethod);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.imageView.setVisibility(showInitialsViewINVISIBLEShowAvatarViewVISIBLEViewINVISIBLE);
            this.imageView001.setVisibility(showInitialsViewVISIBLEShowAvatarViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            this.imageView0.setVisibility(showAvatarViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.imageView03.setVisibility(showInitialsViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x72L) != 0) {

            // Runs when userInitials, avatarData or showInitials changed, passing the possibly
            // blanked initials and the avatar data to setContactImageBitmap for imageView03.
            com.welnolor.mobilechat.adapters.BindingAdapters.setContactImageBitmap(this.imageView03, userInitials, avatarData);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): formattedResponse
        flag 1 (0x2L): userInitials
        flag 2 (0x4L): linkMovementMethod
        flag 3 (0x8L): message
        flag 4 (0x10L): avatarData
        flag 5 (0x20L): showInitials
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
}

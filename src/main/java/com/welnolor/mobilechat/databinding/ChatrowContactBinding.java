/*
 * Typed handle for the chatrow_contact layout. It holds final references to its text views, icons,
 * ConstraintLayout groups, a barrier and guidelines, plus five bindable values: an avatar string,
 * a ContactCardViewData and three click listeners. The concrete subclass implements the setters
 * and decides which views each value updates. The getters here only return the last stored value,
 * which is null until set. Static inflate and bind overloads create the binding through
 * ViewDataBinding for R.layout.chatrow_contact.
 */
package com.welnolor.mobilechat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welnolor.mobilechat.models.ContactCardViewData;

public abstract class ChatrowContactBinding extends ViewDataBinding {
    /**
     * Every view reference is final and assigned once in the constructor, so the set of views
     * cannot change after the binding is built.
     */
    @NonNull
    public final TextView addressBook;
    /**
     * A ConstraintLayout Group applies a visibility change to all the views it references at once,
     * so hiding one group hides its members together.
     */
    @NonNull
    public final Group addressBookGroup;
    @NonNull
    public final ImageView addressBookIcon;
    @NonNull
    public final TextView addressBookSeparator;
    @NonNull
    public final TextView addressLine1;
    @NonNull
    public final TextView addressLine2;
    /**
     * Barrier and Guideline are layout helpers that draw nothing; they are held here like the
     * other views so code can adjust them.
     */
    @NonNull
    public final Barrier barrier1;
    @NonNull
    public final TextView company;
    @NonNull
    public final ConstraintLayout contactCardContainer;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final Guideline dividerGuide;
    @NonNull
    public final TextView email;
    @NonNull
    public final Group emailGroup;
    @NonNull
    public final ImageView emailIcon;
    @NonNull
    public final TextView emailSeparator;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView phone;
    @NonNull
    public final Group phoneGroup;
    @NonNull
    public final ImageView phoneIcon;
    @NonNull
    public final TextView phoneSeparator;
    @NonNull
    public final Guideline textGuide;
    @NonNull
    public final TextView title;
    @Bindable
    protected String mAvatarData;
    @Bindable
    protected ContactCardViewData mContactCardViewData;
    /**
     * The three listeners are stored independently; each may be null, as the setter annotations
     * allow.
     */
    @Bindable
    protected View.OnClickListener mEmailClickListener;
    @Bindable
    protected View.OnClickListener mPhoneClickListener;
    @Bindable
    protected View.OnClickListener mAddToContactsClickListener;

    /**
     * Every view arrives by position, so the subclass must pass them in exactly this parameter
     * order or a view lands in the wrong field.
     */
    protected ChatrowContactBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView addressBook
        , Group addressBookGroup
        , ImageView addressBookIcon
        , TextView addressBookSeparator
        , TextView addressLine1
        , TextView addressLine2
        , Barrier barrier1
        , TextView company
        , ConstraintLayout contactCardContainer
        , View divider
        , Guideline dividerGuide
        , TextView email
        , Group emailGroup
        , ImageView emailIcon
        , TextView emailSeparator
        , ImageView image
        , TextView name
        , TextView phone
        , Group phoneGroup
        , ImageView phoneIcon
        , TextView phoneSeparator
        , Guideline textGuide
        , TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressBook = addressBook;
        this.addressBookGroup = addressBookGroup;
        this.addressBookIcon = addressBookIcon;
        this.addressBookSeparator = addressBookSeparator;
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.barrier1 = barrier1;
        this.company = company;
        this.contactCardContainer = contactCardContainer;
        this.divider = divider;
        this.dividerGuide = dividerGuide;
        this.email = email;
        this.emailGroup = emailGroup;
        this.emailIcon = emailIcon;
        this.emailSeparator = emailSeparator;
        this.image = image;
        this.name = name;
        this.phone = phone;
        this.phoneGroup = phoneGroup;
        this.phoneIcon = phoneIcon;
        this.phoneSeparator = phoneSeparator;
        this.textGuide = textGuide;
        this.title = title;
    }
    /**
     * Abstract, so the generated subclass decides how the value reaches the views and when a
     * rebind is requested.
     */
    public abstract void setAvatarData(@Nullable String AvatarData);
    @Nullable
    public String getAvatarData() {
        return mAvatarData;
    }
    public abstract void setContactCardViewData(@Nullable ContactCardViewData ContactCardViewData);
    @Nullable
    public ContactCardViewData getContactCardViewData() {
        return mContactCardViewData;
    }
    public abstract void setEmailClickListener(@Nullable View.OnClickListener EmailClickListener);
    @Nullable
    public View.OnClickListener getEmailClickListener() {
        return mEmailClickListener;
    }
    public abstract void setPhoneClickListener(@Nullable View.OnClickListener PhoneClickListener);
    @Nullable
    public View.OnClickListener getPhoneClickListener() {
        return mPhoneClickListener;
    }
    public abstract void setAddToContactsClickListener(@Nullable View.OnClickListener AddToContactsClickListener);
    @Nullable
    public View.OnClickListener getAddToContactsClickListener() {
        return mAddToContactsClickListener;
    }
    @NonNull
    public static ChatrowContactBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChatrowContactBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.chatrow_contact and returns the binding created for
        // that layout, cast to this type.
        return (ChatrowContactBinding) ViewDataBinding.inflateInternal(inflater, com.welnolor.mobilechat.R.layout.chatrow_contact, root, attachToRoot, component);
    }
    @NonNull
    public static ChatrowContactBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChatrowContactBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated view is detached and receives no parent layout
        // parameters.
        return (ChatrowContactBinding) ViewDataBinding.inflateInternal(inflater, com.welnolor.mobilechat.R.layout.chatrow_contact, null, false, component);
    }
    /**
     * Wraps a view already inflated from chatrow_contact, using the default component, instead of
     * inflating a new one.
     */
    public static ChatrowContactBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChatrowContactBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ChatrowContactBinding) ViewDataBinding.bind(component, view, com.welnolor.mobilechat.R.layout.chatrow_contact);
    }
}

/*
 * Typed handle for the chatrow_activity layout: one TextView called content, plus three bindable
 * values (a LinkMovementMethod, a Spannable and a chat message). The subclass implements the
 * setters. The static inflate and bind methods obtain an instance through ViewDataBinding from the
 * layout id. Each getter returns whatever the last setter stored, which is null before any set.
 */
package com.welnolor.mobilechat.databinding;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welnolor.mobilechat.models.ADPChatMessage;

public abstract class ChatrowActivityBinding extends ViewDataBinding {
    @NonNull
    public final TextView content;
    @Bindable
    protected LinkMovementMethod mLinkMovementMethod;
    @Bindable
    protected Spannable mFormattedResponse;
    @Bindable
    protected ADPChatMessage mMessage;

    /**
     * _localFieldCount is the number of observable fields the binding listens to; the
     * implementation passes 0.
     */
    protected ChatrowActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView content
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
    }
    public abstract void setLinkMovementMethod(@Nullable LinkMovementMethod LinkMovementMethod);
    @Nullable
    public LinkMovementMethod getLinkMovementMethod() {
        return mLinkMovementMethod;
    }
    public abstract void setFormattedResponse(@Nullable Spannable FormattedResponse);
    @Nullable
    public Spannable getFormattedResponse() {
        return mFormattedResponse;
    }
    public abstract void setMessage(@Nullable ADPChatMessage Message);
    @Nullable
    public ADPChatMessage getMessage() {
        return mMessage;
    }
    @NonNull
    public static ChatrowActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChatrowActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.chatrow_activity and returns its binding. If
        // attachToRoot is false, root only supplies layout parameters and the view is not added to
        // it.
        return (ChatrowActivityBinding) ViewDataBinding.inflateInternal(inflater, com.welnolor.mobilechat.R.layout.chatrow_activity, root, attachToRoot, component);
    }
    @NonNull
    public static ChatrowActivityBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChatrowActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent, so the inflated view stays detached and gets no parent layout
        // parameters.
        return (ChatrowActivityBinding) ViewDataBinding.inflateInternal(inflater, com.welnolor.mobilechat.R.layout.chatrow_activity, null, false, component);
    }
    /**
     * Wraps a view already inflated from chatrow_activity rather than inflating a new one.
     */
    public static ChatrowActivityBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChatrowActivityBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ChatrowActivityBinding) ViewDataBinding.bind(component, view, com.welnolor.mobilechat.R.layout.chatrow_activity);
    }
}

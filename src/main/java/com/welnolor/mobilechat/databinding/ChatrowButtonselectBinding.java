/*
 * Typed handle for the chatrow_buttonselect layout, exposing a HorizontalScrollView and a
 * LinearLayout with no bindable variables. The static inflate and bind overloads all route to
 * ViewDataBinding, which builds the concrete subclass for R.layout.chatrow_buttonselect. The
 * overloads without a component argument pass DataBindingUtil's default component.
 */
package com.welnolor.mobilechat.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ChatrowButtonselectBinding extends ViewDataBinding {
    /**
     * Set once in the constructor; callers reach the views through these references, since no
     * bound variable updates them.
     */
    @NonNull
    public final LinearLayout buttonContainer;
    @NonNull
    public final HorizontalScrollView buttonHorizontalScroll;

    /**
     * Receives views the subclass has already located through mapBindings, passed in this
     * parameter order.
     */
    protected ChatrowButtonselectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout buttonContainer
        , HorizontalScrollView buttonHorizontalScroll
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonContainer = buttonContainer;
        this.buttonHorizontalScroll = buttonHorizontalScroll;
    }
    @NonNull
    public static ChatrowButtonselectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChatrowButtonselectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ChatrowButtonselectBinding) ViewDataBinding.inflateInternal(inflater, com.welnolor.mobilechat.R.layout.chatrow_buttonselect, root, attachToRoot, component);
    }
    @NonNull
    public static ChatrowButtonselectBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChatrowButtonselectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the returned root view is not attached anywhere.
        return (ChatrowButtonselectBinding) ViewDataBinding.inflateInternal(inflater, com.welnolor.mobilechat.R.layout.chatrow_buttonselect, null, false, component);
    }
    /**
     * Binds a view that was already inflated from this layout instead of inflating a new one.
     */
    public static ChatrowButtonselectBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChatrowButtonselectBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ChatrowButtonselectBinding) ViewDataBinding.bind(component, view, com.welnolor.mobilechat.R.layout.chatrow_buttonselect);
    }
}

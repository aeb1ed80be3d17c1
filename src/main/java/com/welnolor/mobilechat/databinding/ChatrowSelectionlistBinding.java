/*
 * Declares the abstract binding for the selection-list chat row. It holds public references to the
 * row's views, the protected values of six binding variables with their getters, and static
 * factories that inflate or bind the chatrow_selectionlist layout. A concrete subclass supplies
 * the setters and the code that turns the stored values into view state.
 */
package com.welnolor.mobilechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.mobilechat.models.ADPChatMessage;
import com.google.android.flexbox.FlexboxLayout;

public abstract class ChatrowSelectionlistBinding extends ViewDataBinding {
    /**
     * Each variable field keeps only the last value given to its setter and stays null until then;
     * the getters below return it as is.
     */
    protected ADPChatMessage mMessage;
    protected Boolean mProcessedState;
    protected Integer mSelectionListJson;
    protected String mSelectionListLayoutType;
    protected String mSelectionListTitle;
    protected Boolean mShowAvatar;
    // views
    public final LinearLayout buttonContainer;
    public final HorizontalScrollView buttonHorizontalScroll;
    public final TextView content;
    public final ImageView imageView;
    public final View imageView0;
    public final View imageView001;
    public final FrameLayout selectionContainer;
    public final FlexboxLayout selflexbox;
    public final ConstraintLayout titleContainer;

    protected ChatrowSelectionlistBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.LinearLayout buttonContainer
        , android.widget.HorizontalScrollView buttonHorizontalScroll
        , android.widget.TextView content
        , android.widget.ImageView imageView
        , android.view.View imageView0
        , android.view.View imageView001
        , android.widget.FrameLayout selectionContainer
        , com.google.android.flexbox.FlexboxLayout selflexbox
        , ConstraintLayout titleContainer
        ) {
        // Passes the binding component, the root and the count of observable fields to
        // ViewDataBinding before the view references are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonContainer = buttonContainer;
        this.buttonHorizontalScroll = buttonHorizontalScroll;
        this.content = content;
        this.imageView = imageView;
        this.imageView0 = imageView0;
        this.imageView001 = imageView001;
        this.selectionContainer = selectionContainer;
        this.selflexbox = selflexbox;
        this.titleContainer = titleContainer;
    }
    /**
     * Inflates with the default binding component. With attachToRoot false, root only supplies
     * layout parameters and the row is not added to it.
     */
    public static ChatrowSelectionlistBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so the row is neither attached nor given parent layout
     * parameters.
     */
    public static ChatrowSelectionlistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static ChatrowSelectionlistBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates chatrow_selectionlist and returns its binding, which the cast
        // narrows to this type.
        return (ChatrowSelectionlistBinding)ViewDataBinding.inflateInternal(inflater, com.welnolor.mobilechat.R.layout.chatrow_selectionlist, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static ChatrowSelectionlistBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ChatrowSelectionlistBinding)ViewDataBinding.inflateInternal(inflater, com.welnolor.mobilechat.R.layout.chatrow_selectionlist, null, false, bindingComponent);
    }
    /**
     * Binds a view already inflated from chatrow_selectionlist, using the default binding
     * component.
     */
    public static ChatrowSelectionlistBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChatrowSelectionlistBinding bind(View view, Object bindingComponent) {
        return (ChatrowSelectionlistBinding)bind(bindingComponent, view, com.welnolor.mobilechat.R.layout.chatrow_selectionlist);
    }

    public com.welnolor.mobilechat.models.ADPChatMessage getMessage() {
        return mMessage;
    }

    /**
     * The setters are abstract so the subclass can also record which variable changed and schedule
     * a rebind.
     */
    public abstract void setMessage(com.welnolor.mobilechat.models.ADPChatMessage Message);
    public java.lang.Boolean getProcessedState() {
        return mProcessedState;
    }

    public abstract void setProcessedState(java.lang.Boolean ProcessedState);
    /**
     * Returns the stored Integer; the subclass only compares it with 0 when deciding whether the
     * selection container shows.
     */
    public java.lang.Integer getSelectionListJson() {
        return mSelectionListJson;
    }

    public abstract void setSelectionListJson(java.lang.Integer SelectionListJson);
    public java.lang.String getSelectionListLayoutType() {
        return mSelectionListLayoutType;
    }

    public abstract void setSelectionListLayoutType(java.lang.String SelectionListLayoutType);
    public java.lang.String getSelectionListTitle() {
        return mSelectionListTitle;
    }

    public abstract void setSelectionListTitle(java.lang.String SelectionListTitle);
    public java.lang.Boolean getShowAvatar() {
        return mShowAvatar;
    }

    public abstract void setShowAvatar(java.lang.Boolean ShowAvatar);
}

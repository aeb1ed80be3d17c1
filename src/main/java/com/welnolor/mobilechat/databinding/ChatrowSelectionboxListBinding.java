/*
 * Declares the views and bindable values of the chatrow_selectionbox_list layout and the static
 * ways to obtain a binding for it. The inflate overloads inflate that layout and the bind
 * overloads attach to an existing view; both go through ViewDataBinding and cast the result to
 * this type. A concrete subclass passes the located views to the constructor, which fixes them in
 * final fields. Setters are abstract so the subclass decides how a change is recorded, while the
 * getters here return whatever was last stored.
 */
package com.welnolor.mobilechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.mobilechat.R;
import com.welnolor.mobilechat.models.ADPChatMessage;
import com.google.android.flexbox.FlexboxLayout;

import org.json.JSONObject;

public abstract class ChatrowSelectionboxListBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View imageView0;

  @NonNull
  public final View imageView001;

  @NonNull
  public final FlexboxLayout selflexbox;

  @NonNull
  public final ConstraintLayout titleContainer;

  @Bindable
  protected ADPChatMessage mMessage;

  @Bindable
  protected JSONObject mSelectionListJson;

  @Bindable
  protected String mSelectionListLayoutType;

  @Bindable
  protected String mSelectionListTitle;

  /**
   * Stores the views located for the layout; _localFieldCount is handed to ViewDataBinding as the
   * number of observed fields.
   */
  protected ChatrowSelectionboxListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView content, ImageView imageView, View imageView0,
      View imageView001, FlexboxLayout selflexbox, ConstraintLayout titleContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.imageView = imageView;
    this.imageView0 = imageView0;
    this.imageView001 = imageView001;
    this.selflexbox = selflexbox;
    this.titleContainer = titleContainer;
  }

  public abstract void setMessage(@Nullable ADPChatMessage Message);

  @Nullable
  public ADPChatMessage getMessage() {
    return mMessage;
  }

  public abstract void setSelectionListJson(@Nullable JSONObject SelectionListJson);

  @Nullable
  public JSONObject getSelectionListJson() {
    return mSelectionListJson;
  }

  public abstract void setSelectionListLayoutType(@Nullable String SelectionListLayoutType);

  @Nullable
  public String getSelectionListLayoutType() {
    return mSelectionListLayoutType;
  }

  public abstract void setSelectionListTitle(@Nullable String SelectionListTitle);

  @Nullable
  public String getSelectionListTitle() {
    return mSelectionListTitle;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot true the inflated view is added to
   * root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ChatrowSelectionboxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component explicitly; the non-deprecated three-argument overload delegates
   * here, and the result is cast to this type.
   */
  @NonNull
  @Deprecated
  public static ChatrowSelectionboxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ChatrowSelectionboxListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chatrow_selectionbox_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static ChatrowSelectionboxListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatrowSelectionboxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ChatrowSelectionboxListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chatrow_selectionbox_list, null, false, component);
  }

  /**
   * Wraps a view already inflated from chatrow_selectionbox_list instead of inflating a new one,
   * using the default component.
   */
  public static ChatrowSelectionboxListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatrowSelectionboxListBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so ViewDataBinding binds the view as this layout.
    return (ChatrowSelectionboxListBinding)bind(component, view, R.layout.chatrow_selectionbox_list);
  }
}

/*
 * Declares the binding for the subject_row layout, whose one bound view is a Button. It has two
 * bindable variables: a ChatConfig that supplies the row's data and a ChatViewModel that handles
 * its clicks. Subclasses implement the setters, and the getters return the stored values. The
 * static inflate and bind methods create or attach the binding for subject_row, with the short
 * overloads passing DataBindingUtil's default component.
 */
package com.welnolor.mobilechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.mobilechat.R;
import com.welnolor.mobilechat.models.ChatConfig;
import com.welnolor.mobilechat.viewmodels.ChatViewModel;

public abstract class SubjectRowBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  /**
   * The subclass reads this both when it binds the button text and when it dispatches a click.
   */
  @Bindable
  protected ChatConfig mChatConfig;

  /**
   * Null until set; the subclass reads it only when the button is tapped.
   */
  @Bindable
  protected ChatViewModel mViewModel;

  protected SubjectRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  public abstract void setChatConfig(@Nullable ChatConfig chatConfig);

  @Nullable
  public ChatConfig getChatConfig() {
    return mChatConfig;
  }

  public abstract void setViewModel(@Nullable ChatViewModel viewModel);

  @Nullable
  public ChatViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SubjectRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated row is added to root; when it is false, root only
    // provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubjectRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SubjectRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.subject_row, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static SubjectRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.subject_row, null, false, bindingComponent);
  }

  public static SubjectRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  public static SubjectRowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must have been inflated from subject_row for this cast to apply.
    return (SubjectRowBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.subject_row);
  }
}

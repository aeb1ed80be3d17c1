/*
 * Declares the binding for the include_subject_prompt layout. It exposes the layout's border view,
 * subject holder and text view as fields, and keeps a bindable ChatViewModel that a subclass sets.
 * The static inflate methods inflate the layout through ViewDataBinding.inflateInternal and return
 * its binding. The bind methods wrap a view already inflated from that layout, and the overloads
 * without a component pass DataBindingUtil's default component.
 */
package com.welnolor.mobilechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.mobilechat.R;
import com.welnolor.mobilechat.viewmodels.ChatViewModel;

public abstract class IncludeSubjectPromptBinding extends ViewDataBinding {
  @NonNull
  public final View messageBorder;

  @NonNull
  public final LinearLayout subjectHolder;

  @NonNull
  public final TextView textView2;

  /**
   * The subclass's setViewModel stores this and getViewModel returns it unchanged; it is null
   * until set.
   */
  @Bindable
  protected ChatViewModel mViewModel;

  protected IncludeSubjectPromptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View messageBorder, LinearLayout subjectHolder, TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageBorder = messageBorder;
    this.subjectHolder = subjectHolder;
    this.textView2 = textView2;
  }

  public abstract void setViewModel(@Nullable ChatViewModel viewModel);

  @Nullable
  public ChatViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static IncludeSubjectPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeSubjectPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the overload that passes null and
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeSubjectPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.include_subject_prompt, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static IncludeSubjectPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.include_subject_prompt, null, false, bindingComponent);
  }

  public static IncludeSubjectPromptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  public static IncludeSubjectPromptBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Casts the binding found for the view to this type, so the view must have been inflated from
    // include_subject_prompt.
    return (IncludeSubjectPromptBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.include_subject_prompt);
  }
}

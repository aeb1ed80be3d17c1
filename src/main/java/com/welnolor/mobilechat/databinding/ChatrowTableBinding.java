/*
 * Typed handle for the chatrow_table layout: it holds references to the title container, title
 * text, table and image views, plus the tableTitle variable that a subclass turns into view state.
 * The static inflate and bind methods resolve the layout resource through ViewDataBinding and cast
 * the result to this type. The shorter overloads fill in the default binding component when the
 * caller gives none.
 */
package com.welnolor.mobilechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.mobilechat.R;

public abstract class ChatrowTableBinding extends ViewDataBinding {
  public final TextView content;

  public final ImageView imageView;

  public final View imageView0;

  public final View imageView001;

  public final TableLayout table;

  public final ConstraintLayout titleContainer;

  /**
   * Last value passed to setTableTitle; getTableTitle returns it and the subclass reads it when it
   * rebinds.
   */
  protected String mTableTitle;

  protected ChatrowTableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content, ImageView imageView, View imageView0, View imageView001,
      TableLayout table, ConstraintLayout titleContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.imageView = imageView;
    this.imageView0 = imageView0;
    this.imageView001 = imageView001;
    this.table = table;
    this.titleContainer = titleContainer;
  }

  /**
   * The implementation stores the value and schedules a rebind instead of writing the views at
   * once.
   */
  public abstract void setTableTitle(String tableTitle);

  public String getTableTitle() {
    return mTableTitle;
  }

  public static ChatrowTableBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ChatrowTableBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatrowTableBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.chatrow_table, root, attachToRoot, component);
  }

  @Deprecated
  public static ChatrowTableBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.chatrow_table, null, false, component);
  }

  public static ChatrowTableBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view tree that is already inflated from chatrow_table instead of inflating a new one.
   */
  @Deprecated
  public static ChatrowTableBinding bind(View view, Object component) {
    return (ChatrowTableBinding)bind(component, view, R.layout.chatrow_table);
  }
}

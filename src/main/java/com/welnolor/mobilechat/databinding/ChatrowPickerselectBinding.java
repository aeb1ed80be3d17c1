/*
 * Declares the binding type for the chatrow_pickerselect layout. It exposes an avatar image, two
 * views named as images, a select button and a text view, and holds five bindable values: picker
 * label, chat message, options array, title and view model. Each value has a getter here and an
 * abstract setter that a subclass implements by storing the value and scheduling a rebind. Static
 * inflate and bind factories all route to ViewDataBinding.inflateInternal or bind with
 * R.layout.chatrow_pickerselect, and use DataBindingUtil.getDefaultComponent() when no component
 * is given.
 */
package com.welnolor.mobilechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.mobilechat.R;
import com.welnolor.mobilechat.models.ADPChatMessage;
import com.welnolor.mobilechat.viewmodels.ChatViewModel;

import org.json.JSONArray;

public abstract class ChatrowPickerselectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  /**
   * Typed only as View, so callers can change its visibility but not treat it as an ImageView.
   */
  @NonNull
  public final View imageView0;

  @NonNull
  public final View imageView001;

  @NonNull
  public final Button pickerSelectButton;

  @NonNull
  public final TextView textView;

  /**
   * The bindable fields are protected so subclass setters write them directly. Each one has a BR
   * id that the setters pass to notifyPropertyChanged.
   */
  @Bindable
  protected String mPickerLabel;

  /**
   * The message's showAvatar value controls whether the three avatar views are shown.
   */
  @Bindable
  protected ADPChatMessage mMessage;

  /**
   * Only whether this is null matters to the bindings: null hides the select button, and any
   * array, even an empty one, shows it.
   */
  @Bindable
  protected JSONArray mOptionsArray;

  @Bindable
  protected String mTitle;

  /**
   * Receives the button click, together with the current options array and message; a null view
   * model makes the click do nothing.
   */
  @Bindable
  protected ChatViewModel mViewModel;

  protected ChatrowPickerselectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, View imageView0, View imageView001, Button pickerSelectButton,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.imageView0 = imageView0;
    this.imageView001 = imageView001;
    this.pickerSelectButton = pickerSelectButton;
    this.textView = textView;
  }

  /**
   * Implementations store the value, mark it dirty, notify observers and request a rebind, so the
   * view changes on the next binding pass, not at once.
   */
  public abstract void setPickerLabel(@Nullable String pickerLabel);

  @Nullable
  public String getPickerLabel() {
    return mPickerLabel;
  }

  public abstract void setMessage(@Nullable ADPChatMessage message);

  @Nullable
  public ADPChatMessage getMessage() {
    return mMessage;
  }

  public abstract void setOptionsArray(@Nullable JSONArray optionsArray);

  @Nullable
  public JSONArray getOptionsArray() {
    return mOptionsArray;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setViewModel(@Nullable ChatViewModel viewModel);

  @Nullable
  public ChatViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ChatrowPickerselectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatrowPickerselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Routes to the deprecated four-argument overload with the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatrowPickerselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // The layout id selects both the layout to inflate and the binding type the base class
    // returns.
    return ViewDataBinding.<ChatrowPickerselectBinding>inflateInternal(inflater, R.layout.chatrow_pickerselect, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ChatrowPickerselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ChatrowPickerselectBinding>inflateInternal(inflater, R.layout.chatrow_pickerselect, null, false, bindingComponent);
  }

  public static ChatrowPickerselectBinding bind(@NonNull View view) {
    // Binds a view that was already inflated instead of inflating the layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatrowPickerselectBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast depends on chatrow_pickerselect mapping to this binding type.
    return (ChatrowPickerselectBinding)bind(bindingComponent, view, R.layout.chatrow_pickerselect);
  }
}

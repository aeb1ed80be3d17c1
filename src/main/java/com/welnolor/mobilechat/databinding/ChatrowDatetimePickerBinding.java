/*
 * Declares the view handles and bindable properties for a chat row that holds a date picker, a
 * time picker, a title, a description and a submit button, and creates instances by inflating or
 * binding the chatrow_datetime_picker layout. The constructor only stores the views it is handed.
 * Setters are left abstract for a subclass, while the getters return the stored property fields.
 * Every static factory funnels into ViewDataBinding and uses the default binding component unless
 * one is passed.
 */
package com.welnolor.mobilechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.mobilechat.R;
import com.welnolor.mobilechat.models.ADPChatMessage;

public abstract class ChatrowDatetimePickerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dateContainer;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final TextView datetimeDescr;

  @NonNull
  public final TextView datetimeTitle;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View imageView0;

  @NonNull
  public final View imageView001;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final ConstraintLayout titleContainer;

  /**
   * The subclass setters write these bindable fields and the getters below read them. Each stays
   * null until its setter runs.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected String mDescription;

  @Bindable
  protected ADPChatMessage mMessage;

  @Bindable
  protected Boolean mProcessedState;

  @Bindable
  protected String mSubmitLabel;

  @Bindable
  protected String mTitle;

  /**
   * Stores the views in parameter order. Several parameters share a type, such as the two
   * TextViews and the two Views, so passing them in a swapped order would still compile but wire
   * the wrong view.
   */
  protected ChatrowDatetimePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dateContainer, DatePicker datePicker, TextView datetimeDescr,
      TextView datetimeTitle, ImageView imageView, View imageView0, View imageView001,
      Button submitButton, TimePicker timePicker, ConstraintLayout titleContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateContainer = dateContainer;
    this.datePicker = datePicker;
    this.datetimeDescr = datetimeDescr;
    this.datetimeTitle = datetimeTitle;
    this.imageView = imageView;
    this.imageView0 = imageView0;
    this.imageView001 = imageView001;
    this.submitButton = submitButton;
    this.timePicker = timePicker;
    this.titleContainer = titleContainer;
  }

  /**
   * Setters are abstract, so the subclass decides whether a change marks views for update.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setDescription(@Nullable String description);

  @Nullable
  public String getDescription() {
    return mDescription;
  }

  public abstract void setMessage(@Nullable ADPChatMessage message);

  @Nullable
  public ADPChatMessage getMessage() {
    return mMessage;
  }

  /**
   * The state is a boxed Boolean, so a caller can pass null as well as true or false.
   */
  public abstract void setProcessedState(@Nullable Boolean processedState);

  @Nullable
  public Boolean getProcessedState() {
    return mProcessedState;
  }

  public abstract void setSubmitLabel(@Nullable String submitLabel);

  @Nullable
  public String getSubmitLabel() {
    return mSubmitLabel;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * Inflates with the default binding component. When attachToRoot is true, the row is added to
   * root immediately.
   */
  @NonNull
  public static ChatrowDatetimePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the returned root view is not yet in any
   * hierarchy.
   */
  @NonNull
  public static ChatrowDatetimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatrowDatetimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ChatrowDatetimePickerBinding>inflateInternal(inflater, R.layout.chatrow_datetime_picker, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ChatrowDatetimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ChatrowDatetimePickerBinding>inflateInternal(inflater, R.layout.chatrow_datetime_picker, null, false, bindingComponent);
  }

  /**
   * Binds a view that is already inflated, using the default component. The view is expected to be
   * the root of chatrow_datetime_picker.
   */
  public static ChatrowDatetimePickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatrowDatetimePickerBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ChatrowDatetimePickerBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.chatrow_datetime_picker);
  }
}

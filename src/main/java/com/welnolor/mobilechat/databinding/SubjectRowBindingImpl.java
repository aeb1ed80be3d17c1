/*
 * Binds one ChatConfig and one ChatViewModel onto a subject row button: the config's subject
 * becomes the button text, and a tap forwards the config to the view model. Setters record a dirty
 * bit and request a rebind. executeBindings copies and clears the bits, sets the text when the
 * config bit 0x1 or the full bit 0x4 is set, and installs the click listener only on a full pass.
 * The listener holds this binding and routes taps to _internalCallbackOnClick, which reads both
 * variables at tap time.
 */
package com.welnolor.mobilechat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welnolor.mobilechat.BR;
import com.welnolor.mobilechat.generated.callback.OnClickListener;
import com.welnolor.mobilechat.models.ChatConfig;
import com.welnolor.mobilechat.viewmodels.ChatViewModel;

public class SubjectRowBindingImpl extends SubjectRowBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are no id-only views, so the layout holds just the root button.
    sViewsWithIds = null
    ;
  }

  private final View.OnClickListener mCallback2;
  private long mDirtyFlags = -1L;

  public SubjectRowBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // One slot, which holds the root Button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private SubjectRowBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
    , (Button) bindings[0]
    );
    this.button.setTag(null);
    setRootTag(root);
    // Created once here with id 1 and reused on every full pass; the flag passed back on a click
    // is not checked, because this is the only callback.
    mCallback2 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 is the full-rebind bit and the only one that installs the click listener.
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.chatConfig == variableId) {
      setChatConfig((ChatConfig) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((ChatViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setChatConfig(@Nullable ChatConfig chatConfig) {
    this.mChatConfig = chatConfig;
    synchronized(this) {
      // Bit 0x1 marks the config; executeBindings tests it through mask 0x5 to rewrite the button
      // text.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.chatConfig);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable ChatViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // No check in executeBindings tests bit 0x2; the view model is read only when the button is
      // tapped.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.welnolor.mobilechat.models.ChatConfig chatConfig = mChatConfig;
    java.lang.String subject = null;

    // Mask 0x5 is the config bit 0x1 plus the full bit 0x4. After setChatConfig alone, 0x1 & 0x5
    // is nonzero, so the text is rewritten, while 0x1 & 0x4 is 0, so the listener is left as it
    // is.
    if ((dirtyFlags & 0x5L) != 0) {

      // A null config leaves subject null, and that null is still passed to setText below.
      if (chatConfig != null) {
        // read chatConfig.subject
        subject = chatConfig.getSubject();
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.button, subject);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      this.button.setOnClickListener(mCallback2);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int flag, View callbackArg_0) {
    boolean viewModelJavaLangObjectNull = false;
    com.welnolor.mobilechat.models.ChatConfig chatConfig = mChatConfig;
    com.welnolor.mobilechat.viewmodels.ChatViewModel viewModel = mViewModel;

    // The flag is true when a view model is set; with none set, the tap is ignored.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      // The config is passed as it stands at tap time and may be null.
      viewModel.subjectButtonClicked(chatConfig);
    }
  }
}

/*
 * Concrete binding for chatrow_user_message that copies a message's body and formatted timestamp
 * into two text views. setMessage raises bit 0x1 and invalidateAll sets bit 0x2, each under the
 * object lock, and then requests a rebind. executeBindings takes and clears the flags in one
 * locked step, reads both strings from the message when either bit is set, and writes them to
 * content and dateTime.
 */
package com.welnolor.mobilechat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnolor.mobilechat.BR;
import com.welnolor.mobilechat.models.ADPChatMessage;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ChatrowUserMessageBindingImpl extends ChatrowUserMessageBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final LinearLayout mboundView0;

  // property name -> invalidate flags
  private long mDirtyFlags = -1L;
  static {
    sIncludes = null;
    // Null because every view here is found through its binding tag, so none needs an id lookup.
    sViewsWithIds = null;
  }

  public ChatrowUserMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots: root in 0, dateTime in 1, content in 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ChatrowUserMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    // Drops the tags that were used to find these views during mapping.
    this.content.setTag(null);
    this.dateTime.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 alone triggers every update in the 0x3 mask, so plain assignment is enough.
        mDirtyFlags = 2;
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Unknown ids return false, telling the caller that the variable belongs elsewhere.
    if (BR.message == variableId) {
      setMessage((ADPChatMessage) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setMessage(ADPChatMessage Message) {
    mMessage = Message;
    synchronized(this) {
        // The flag is raised before the rebind request so that the pending pass reads the new
        // message.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.message);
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
      // Snapshot and reset together: a setMessage call during the pass marks itself again and is
      // not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ADPChatMessage message = mMessage;
    java.lang.String messageFormattedTimestamp = null;
    java.lang.String messageBody = null;

    if ((dirtyFlags & 0x3L) != 0) {
        // A null message leaves both strings null, so the row shows empty text instead of failing
        // on the getter calls.
        if (message != null) {
            // read message.formattedTimestamp
            messageFormattedTimestamp = message.getFormattedTimestamp();
            // read message.body
            messageBody = message.getBody();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // Both views are written on every pass that has any dirty bit, even when only one of the
        // strings changed.
        TextViewBindingAdapter.setText(this.content, messageBody);
        TextViewBindingAdapter.setText(this.dateTime, messageFormattedTimestamp);
    }
  }
}

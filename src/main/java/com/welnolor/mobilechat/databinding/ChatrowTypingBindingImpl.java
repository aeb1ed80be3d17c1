/*
 * Concrete binding for chatrow_typing that only locates its views. The root goes into slot 0, and
 * the image view and typing indicator, which have no binding expressions, are placed by id into
 * slots 1 and 2. With no variables or observed fields, the cycle of invalidateAll,
 * hasPendingBindings and executeBindings only tracks whether a pass is still owed. executeBindings
 * clears the flag and touches no view.
 */
package com.welnolor.mobilechat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnolor.mobilechat.R;
import com.welnolor.mobilechat.ui.TypingIndicatorView;

public class ChatrowTypingBindingImpl extends ChatrowTypingBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final ConstraintLayout mboundView0;

  // property name -> invalidate flags
  private long mDirtyFlags = -1L;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageView, 1);
    sViewsWithIds.put(R.id.typingIndicatorView, 2);
  }

  public ChatrowTypingBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root plus the two views mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ChatrowTypingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TypingIndicatorView) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Drops the tag that was used to find the root during mapping.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag here and stands for a full refresh.
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Starts true because of the initial -1 and stays true until executeBindings runs.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because no observable fields exist, matching the local field count of 0 passed
    // to the superclass.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the pass's only effect, which makes hasPendingBindings report false
    // afterward.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

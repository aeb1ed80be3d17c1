/*
 * Tracks changes to the label, click listener and index in a bit mask, and a later executeBindings
 * pass applies only the changed ones to the button. Each setter stores its value, marks its bit,
 * notifies listeners of that property and requests a rebind. The constructor ends with
 * invalidateAll, which sets bit 0x8 so that the first pass writes all three values. The mask is
 * always read and written under a lock on this object, so a change made during a pass is not
 * dropped.
 */
package com.welnolor.mobilechat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnolor.mobilechat.BR;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ButtonSelectlistRowBindingImpl extends ButtonSelectlistRowBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // default constructor for data binding
  public ButtonSelectlistRowBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The array has a single slot, 0, which holds the root Button. No id table or includes are
    // needed.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ButtonSelectlistRowBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[0]
        );
    // Removes the plain tag so that the only tag value left is the bound index. setRootTag then
    // links the root view to this binding.
    this.buttonSelectItem.setTag(null);
    setRootTag(root);
    // invalidate after full binding setup.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // The all-ones initial mask becomes just the full-refresh bit, and that bit is present
            // in every test in executeBindings.
            mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true until a binding pass has cleared the mask.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids outside these three return false. A value of an unexpected type fails the cast with
    // ClassCastException.
    if (BR.label == variableId) {
      setLabel((String) variable);
    }
    else if (BR.clickListener == variableId) {
      setClickListener((View.OnClickListener) variable);
    }
    else if (BR.index == variableId) {
      setIndex((Integer) variable);
    }
    else {
      variableSet = false;
    }
            return variableSet;
  }

  public void setLabel(@Nullable String Label) {
    this.mLabel = Label;
    synchronized(this) {
      // Marking the bit before requestRebind guarantees that the next pass picks up this label.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.label);
    super.requestRebind();
  }
  public void setClickListener(@Nullable View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.clickListener);
    super.requestRebind();
  }
  public void setIndex(@Nullable Integer Index) {
    this.mIndex = Index;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.index);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // None of the values are observable, so no field change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing in one locked step means a setter arriving afterwards starts a fresh
      // pass instead of having its bit erased.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String label = mLabel;
    android.view.View.OnClickListener clickListener = mClickListener;
    java.lang.Integer index = mIndex;
    // 0xa combines clickListener (0x2) with full refresh (0x8). For example, a mask of 0x8 after
    // construction runs all three blocks.
    if ((dirtyFlags & 0xaL) != 0) {
      this.buttonSelectItem.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      // 0xc is index or full refresh; a null index leaves the button with no tag.
      this.buttonSelectItem.setTag(index);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      // 0x9 is label or full refresh.
      TextViewBindingAdapter.setText(this.buttonSelectItem, label);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): label
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): index
        flag 3 (0x8L): null
      flag mapping end*/
}

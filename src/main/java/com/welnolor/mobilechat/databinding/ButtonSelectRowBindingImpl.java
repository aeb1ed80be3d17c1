/*
 * Implements the row binding with a bit mask that records which values changed, and pushes only
 * those to the button when executeBindings runs. Each setter stores its value, sets its own bit,
 * notifies property observers and asks for a rebind. The constructor and invalidateAll set a
 * separate bit (0x8) that forces all three view updates. Every read and write of the mask happens
 * under the object's lock, so a setter that runs during a binding pass keeps its bit.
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

public class ButtonSelectRowBindingImpl extends ButtonSelectRowBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // default constructor for data binding
  public ButtonSelectRowBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Only one view slot is collected: the button at index 0, which is also the layout root. There
    // is no id table and there are no includes, so nothing else is looked up.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ButtonSelectRowBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[0]
        );
    // Clears the button's plain tag so that afterwards it holds only the bound index. setRootTag
    // then attaches this binding to the root.
    this.buttonSelectItem.setTag(null);
    setRootTag(root);
    // invalidate after full binding setup.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Replaces the all-ones starting mask with the full-refresh bit alone. Each mask in
            // executeBindings includes 0x8, so all three updates run.
            mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Returns true from construction until the first binding pass clears the mask.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns false for ids this layout does not declare. A value of the wrong type makes the cast
    // throw ClassCastException.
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
      // The bit is set before requestRebind, so the scheduled pass is sure to see it.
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
    // No bound value is an observable object, so nothing is listened to and this never marks the
    // binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The mask is copied and cleared under the lock. A setter that runs after this point sets
      // its bit again and schedules another pass, so its change is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String label = mLabel;
    android.view.View.OnClickListener clickListener = mClickListener;
    java.lang.Integer index = mIndex;
    // 0xa is clickListener (0x2) or full refresh (0x8). For example, after only setClickListener
    // the mask is 0x2, so only this block runs.
    if ((dirtyFlags & 0xaL) != 0) {
      this.buttonSelectItem.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      // 0xc pairs index (0x4) with full refresh; a null index clears the tag.
      this.buttonSelectItem.setTag(index);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      // 0x9 pairs label (0x1) with full refresh.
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

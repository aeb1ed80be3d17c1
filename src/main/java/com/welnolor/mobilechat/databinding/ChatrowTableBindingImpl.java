/*
 * Concrete binding for chatrow_table: it places the inflated views into slots, then keeps the
 * title text and the title row's visibility in step with tableTitle. Setters and invalidateAll
 * only raise bits in mDirtyFlags under the object lock and request a rebind. executeBindings later
 * takes and clears those bits in one locked step and then writes the views. Bit 0x1 marks a new
 * title and bit 0x2 a full refresh, so either bit reapplies both view updates.
 */
package com.welnolor.mobilechat.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnolor.mobilechat.BR;
import com.welnolor.mobilechat.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ChatrowTableBindingImpl extends ChatrowTableBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps ids of views that carry no binding expression to their slot in the bindings array; slots
   * 0 to 2 hold the root, title container and title text, which are found through their binding
   * tags.
   */
  private static final SparseIntArray sViewsWithIds;

  private final ConstraintLayout mboundView0;

  // property name -> invalidate flags
  private long mDirtyFlags = -1L;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageView0, 3);
    sViewsWithIds.put(R.id.imageView001, 4);
    sViewsWithIds.put(R.id.imageView, 5);
    sViewsWithIds.put(R.id.table, 6);
  }

  public ChatrowTableBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Seven slots: indexes 0 to 2 come from tagged views and 3 to 6 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ChatrowTableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (ImageView) bindings[5]
        , (View) bindings[3]
        , (View) bindings[4]
        , (TableLayout) bindings[6]
        , (ConstraintLayout) bindings[1]
        );
    // Drops the tags that were used to find these views during mapping.
    this.content.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleContainer.setTag(null);
    setRootTag(root);
    // Schedules the first pass; because mTableTitle is still null, the title row starts out GONE.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing, since bit 0x2 alone already triggers every update inside the
        // 0x3 mask.
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit means executeBindings still has work; the initial -1 also counts as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Unknown ids return false, telling the caller that the variable does not belong to this
    // layout.
    if (BR.tableTitle == variableId) {
      setTableTitle((String) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setTableTitle(String TableTitle) {
    mTableTitle = TableTitle;
    synchronized(this) {
        // The flag is raised before the rebind request so that the pending pass sees it.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.tableTitle);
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
      // Snapshot and reset happen together, so a setter that runs during the pass marks itself
      // again for the next pass and is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String tableTitle = mTableTitle;
    int titleContainerViewVISIBLE = 0;

    if ((dirtyFlags & 0x3L) != 0) {
        // the title row is hidden when there is no title
        titleContainerViewVISIBLE = TextUtils.isEmpty(tableTitle) ? android.view.View.GONE : android.view.View.VISIBLE;
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // A null title gives empty text. With "Orders" the text is set and the container becomes
        // VISIBLE; with "" the container is GONE.
        TextViewBindingAdapter.setText(this.content, tableTitle);
        this.titleContainer.setVisibility(titleContainerViewVISIBLE);
    }
  }
}

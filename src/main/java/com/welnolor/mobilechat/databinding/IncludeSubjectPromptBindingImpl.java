/*
 * Concrete binding for the include_subject_prompt layout that maps the layout's views into the
 * base class fields and holds the view model. It binds no expressions: setViewModel only stores
 * the reference, and executeBindings only clears the dirty flags. As a result, hasPendingBindings
 * becomes false after the first pass.
 */
package com.welnolor.mobilechat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnolor.mobilechat.BR;
import com.welnolor.mobilechat.R;
import com.welnolor.mobilechat.viewmodels.ChatViewModel;

public class IncludeSubjectPromptBindingImpl extends IncludeSubjectPromptBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 and 2 hold the id-only border and text views; slot 0 is the root, which is the
    // subject holder.
    sViewsWithIds.put(R.id.messageBorder, 1);
    sViewsWithIds.put(R.id.textView2, 2);
  }

  private long mDirtyFlags = -1L;

  public IncludeSubjectPromptBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: the root at 0 plus the two views listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private IncludeSubjectPromptBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
    , (View) bindings[1]
    , (LinearLayout) bindings[0]
    , (TextView) bindings[2]
    );
    this.subjectHolder.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 2 is the only bit this class ever sets, and it serves only to mark a pass as pending.
      mDirtyFlags = 2L;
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
    if (BR.viewModel == variableId) {
      setViewModel((ChatViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ChatViewModel viewModel) {
    // Raises no dirty bit and no change notice, so setting the model schedules no rebind.
    this.mViewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to write to views, so the pass only clears the pending state.
      mDirtyFlags = 0;
    }
  }
}

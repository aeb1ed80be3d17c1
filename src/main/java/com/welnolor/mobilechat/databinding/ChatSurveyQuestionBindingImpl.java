/*
 * Connects the survey layout's views to the binding by position, without binding any data. A
 * static table gives each view that has an id a slot from 1 to 15. The root takes slot 0, and the
 * constructor hands each slot to the matching field. With no variables and no observed fields, the
 * dirty mask only records whether the first pass is still pending, and executeBindings just clears
 * it.
 */
package com.welnolor.mobilechat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnolor.mobilechat.R;

public class ChatSurveyQuestionBindingImpl extends ChatSurveyQuestionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Keys are view ids and values are slots in the array that mapBindings returns. For example,
    // the view with id star1 lands in bindings[2] and becomes the star1 field.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.survey_question, 1);
    sViewsWithIds.put(R.id.star1, 2);
    sViewsWithIds.put(R.id.star2, 3);
    sViewsWithIds.put(R.id.star3, 4);
    sViewsWithIds.put(R.id.star4, 5);
    sViewsWithIds.put(R.id.star5, 6);
    sViewsWithIds.put(R.id.left_right_rate_label, 7);
    sViewsWithIds.put(R.id.rating_button1, 8);
    sViewsWithIds.put(R.id.rating_button2, 9);
    sViewsWithIds.put(R.id.rating_button3, 10);
    sViewsWithIds.put(R.id.rating_button4, 11);
    sViewsWithIds.put(R.id.rating_button5, 12);
    sViewsWithIds.put(R.id.rate_label, 13);
    sViewsWithIds.put(R.id.question_yes_button, 14);
    sViewsWithIds.put(R.id.question_no_button, 15);
  }

  // default constructor for data binding
  public ChatSurveyQuestionBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The count 16 covers the root at slot 0 plus the fifteen ids listed above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private ChatSurveyQuestionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast index must match the slot the id table gave that view. A wrong index would throw
    // ClassCastException or wire a field to the wrong view.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[7]
        , (ConstraintLayout) bindings[0]
        , (Button) bindings[15]
        , (Button) bindings[14]
        , (TextView) bindings[13]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (Button) bindings[2]
        , (Button) bindings[3]
        , (Button) bindings[4]
        , (Button) bindings[5]
        , (Button) bindings[6]
        , (TextView) bindings[1]
        );
    // Clears the root's plain tag before setRootTag attaches this binding to it.
    this.oneuxChatDesign.setTag(null);
    setRootTag(root);
    // invalidate after full binding setup.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // A single bit is enough because there are no variables; it only marks that a pass is
            // pending.
            mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
            return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field exists, so this never requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to push to the views. Clearing the mask makes hasPendingBindings return
      // false after the first pass.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): null
      flag mapping end*/
}

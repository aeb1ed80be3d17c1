/*
 * Concrete binding for the survey layout, which has no variables and no observed fields.
 * mapBindings fills a nine-slot array: the root LinearLayout goes at index 0, and the eight ids in
 * sViewsWithIds go at 1 to 8, in the order the base constructor expects. Because nothing is bound,
 * dirty tracking uses one bit, and a rebind pass only clears it.
 */
package com.welnolor.mobilechat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.welnolor.mobilechat.R;

/**
 * No variables: the views are set by SurveyFragment.
 */
public class FragmentSurveyBindingImpl extends FragmentSurveyBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each value is the view's slot in the bindings array, and it has to match the cast at
        // that index in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.additional_comments, 1);
        sViewsWithIds.put(R.id.additional_comments_edit_text, 2);
        sViewsWithIds.put(R.id.character_counter, 3);
        sViewsWithIds.put(R.id.chat_questions, 4);
        sViewsWithIds.put(R.id.circle_cross_button, 5);
        sViewsWithIds.put(R.id.provide_feedback, 6);
        sViewsWithIds.put(R.id.submit_survey, 7);
        sViewsWithIds.put(R.id.survey_no_thank_you, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSurveyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSurveyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root had a binding tag for the mapping step; it is cleared now that the root is held
        // in mboundView0.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // There is only the full-rebind case, so one bit covers it.
                mDirtyFlags = 0x1L;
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
        // With no included layouts, the local flag is the only thing that can be pending.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Nothing is stored for any id, because the layout declares no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields are registered, so no change ever reaches this method with work to
        // do.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No variables: a pass only clears the flag.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits stay set until invalidateAll in the constructor replaces them with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

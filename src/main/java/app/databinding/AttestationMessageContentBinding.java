/*
 * Binds the attestation message layout to a QuestionViewModel and a radio group listener. Setters
 * record which variable changed as a bit in mDirtyFlags and request a rebind; executeBindings
 * takes and clears those bits under the lock and refreshes only the views whose inputs changed.
 * The model's question text, answer and note fill the title, description and edit hint, and its
 * isRequired flag decides whether the description shows.
 */
package app.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welnolor.wiselymobile.R;

public class AttestationMessageContentBinding extends AttestationMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Places the view with id answeroptionslinear into slot 5 of the six-slot array mapBindings
     * returns; the constructor passes that slot on as container.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.answeroptionslinear, 5);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public AttestationMessageContentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the root LinearLayout, slots 1 and 2 the title and description, 3 the radio group
     * and 4 the edit text. setRootTag ties this binding to root, and invalidateAll schedules the
     * first full bind.
     */
    private AttestationMessageContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            , (RadioGroup) bindings[3]
            , (EditText) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.radioGroup.setTag(null);
        this.editText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x8, a bit both masks in executeBindings include, so the next
     * pass refreshes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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

    /**
     * Maps variable ids 36, 27 and 57 to the three setters and returns false for any other id; a
     * value of the wrong type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (36 == variableId) {
            setOnCheckedChangeListener((RadioGroup.OnCheckedChangeListener) variable);
        }
        else if (27 == variableId) {
            setAttestationListener((com.galratra.android.selrator.viewmodel.AttestationViewModel.CommentTextWatcher) variable);
        }
        else if (57 == variableId) {
            setViewModel((com.galratra.android.selrator.viewmodel.QuestionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flags bit 0x1, which only the listener mask 0x9 in executeBindings tests.
     */
    @Override
    public void setOnCheckedChangeListener(@Nullable RadioGroup.OnCheckedChangeListener OnCheckedChangeListener) {
        this.mOnCheckedChangeListener = OnCheckedChangeListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    // stored only; no binding expression reads it, so nothing is rebound
    @Override
    public void setAttestationListener(@Nullable com.galratra.android.selrator.viewmodel.AttestationViewModel.CommentTextWatcher AttestationListener) {
        this.attestationListener = AttestationListener;
    }
    /**
     * Flags bit 0x4, which only the 0xc mask tests, so a new model refreshes the texts and
     * visibility but leaves the radio listener as it is.
     */
    @Override
    public void setViewModel(@Nullable com.galratra.android.selrator.viewmodel.QuestionViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    /**
     * With a local field count of 0 no observable fields are watched, so no change is reported.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the bits under the lock so a setter running meanwhile flags the next pass
     * instead of being lost. Example: after only setViewModel the bits are 0x4; 0x4 & 0xc is
     * nonzero so the text views are refreshed, while 0x4 & 0x9 is zero so the listener is not
     * reapplied.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RadioGroup.OnCheckedChangeListener OnCheckedChangeListener = this.mOnCheckedChangeListener;
        String hint = null;
        Spanned QuestionText = null;
        boolean isRequired = false;
        int isRequiredViewVISIBLEGONE = 0;
        String Description = null;
        com.galratra.android.selrator.viewmodel.QuestionViewModel viewModel = this.viewModel;

        // A null model leaves the texts null and isRequired false, so the description ends up
        // hidden.
        if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.isRequired
                    isRequired = viewModel.isRequired();
                    // read viewModel.note
                    hint = viewModel.getNote();
                    // read viewModel.questionText
                    QuestionText = viewModel.getQuestionText();
                    // read viewModel.answer
                    Description = viewModel.getAnswer();
                }
            if((dirtyFlags & 0xcL) != 0) {
                if(isRequired) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read isRequired ? View.VISIBLE : View.GONE
                isRequiredViewVISIBLEGONE = isRequired ? View.VISIBLE : View.GONE;
        }
        // Passes no InverseBindingListener, so only the checked-change listener is installed on
        // the group.
        if ((dirtyFlags & 0x9L) != 0) {

            RadioGroupBindingAdapter.setListeners(this.radioGroup, OnCheckedChangeListener, null);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.editText.setHint(hint);
            TextViewBindingAdapter.setText(this.titleText, QuestionText);
            TextViewBindingAdapter.setText(this.descriptionText, Description);
            // Example: isRequired true gives View.VISIBLE; false, or no model at all, gives
            // View.GONE.
            this.descriptionText.setVisibility(isRequiredViewVISIBLEGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): OnCheckedChangeListener
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): isRequired ? View.VISIBLE : View.GONE
        flag 5 (0x20L): isRequired ? View.VISIBLE : View.GONE
    flag mapping end*/
}

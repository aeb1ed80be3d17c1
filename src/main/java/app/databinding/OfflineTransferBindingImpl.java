/*
 * Binds an AllocationViewModel and a click listener onto a constraint-layout row that holds an
 * icon, a title and a detail text. Each setter records what changed as a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits and refreshes only the
 * views that depend on them. The constructor maps the views, clears their tags and then calls
 * invalidateAll, so the first pass fills every view.
 */
package app.databinding;

import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galratra.android.selrator.ui.transfer.OfflineTransferFragment;
import com.galratra.android.selrator.viewmodel.AllocationViewModel;

public class OfflineTransferBindingImpl extends OfflineTransferBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final ConstraintLayout mboundView0;

    public OfflineTransferBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a four-slot array: slot 0 is the root layout, 1 the icon, 2 the title
        // and 3 the detail text, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OfflineTransferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            );
        this.titleText.setTag(null);
        this.icon.setTag(null);
        this.detailText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit and lies in both 0x14 and 0x12, so the next pass
                // redraws every view and re-attaches the click listener. Plain assignment is
                // enough because a full pass covers every other bit.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is set, for example right after a setter, until
            // executeBindings resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 8 and 57 match the ids that the listener and view-model setters pass to
        // notifyPropertyChanged. Any id not listed returns false, so the caller knows the variable
        // was not taken.
        if (15 == variableId) {
            setFragment((OfflineTransferFragment) variable);
        }
        else if (8 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (57 == variableId) {
            setViewModel((AllocationViewModel) variable);
        }
        else if (55 == variableId) {
            setIsLocked((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the fragment only: no dirty bit is set, no rebind is requested, and executeBindings
     * does not read it.
     */
    public void setFragment(OfflineTransferFragment Fragment) {
        this.mFragment = Fragment;
    }
    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // 0x2 marks the listener, and only the 0x12 block in executeBindings reacts to it, so
            // the row's texts and visibility are not recomputed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setViewModel(AllocationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 marks the view model and falls in mask 0x14, so the next pass re-reads every
            // text and visibility value from it but leaves the click listener alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public void setIsLocked(boolean IsLocked) {
        // Like setFragment, this only stores the value; no view in executeBindings depends on it.
        this.mIsLocked = IsLocked;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during the pass
        // sets fresh bits for the next pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        AllocationViewModel viewModel = mViewModel;
        // viewModel.getLaborCodeValue()
        Spannable viewModelDetailText = null;
        // viewModel.isAllocationVisible()
        boolean viewModelContentVisible = false;
        // viewModel.getLaborCodeValue()
        Spannable viewModelNoteText = null;
        // viewModel.getShortNameSpannable()
        Spannable viewModelTitleText = null;
        // viewModel.getHome()
        boolean viewModelIconVisible = false;
        // (viewModelNoteText != null ? viewModelNoteText.length() : 0) > 0
        boolean viewModelNJavaLangObjectNullLength0 = false;
        // viewModelNoteText != null ? viewModelNoteText.length() : 0
        int viewModelNJavaLangObjectNullLength = 0;
        // viewModel.getHome() ? View.VISIBLE : View.GONE
        int viewModelSViewVISIBLEViewGONE = 0;
        // viewModel.isAllocationVisible() ? View.VISIBLE : View.GONE
        int viewModelYViewVISIBLEViewGONE = 0;
        // (viewModelNoteText != null ? viewModelNoteText.length() : 0) > 0 ? View.VISIBLE : View.GONE
        int viewModelNJavaLangObjectNullLength0ViewVISIBLEViewGONE = 0;

        // A null view model yields null texts and false flags, so the title and detail are cleared
        // and the icon, the detail and the whole row are hidden.
        if ((dirtyFlags & 0x14L) != 0) {
            viewModelDetailText = (viewModel != null) ? viewModel.getLaborCodeValue() : null;
            viewModelIconVisible = (viewModel != null) ? viewModel.getHome() : false;
            viewModelNoteText = (viewModel != null) ? viewModel.getLaborCodeValue() : null;
            viewModelContentVisible = (viewModel != null) ? viewModel.isAllocationVisible() : false;
            viewModelTitleText = (viewModel != null) ? viewModel.getShortNameSpannable() : null;
            if((dirtyFlags & 0x14L) != 0) {
                if(viewModelIconVisible) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x14L) != 0) {
                if(viewModelContentVisible) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

            viewModelSViewVISIBLEViewGONE = (viewModelIconVisible) ? View.VISIBLE : View.GONE;
            viewModelYViewVISIBLEViewGONE = (viewModelContentVisible) ? View.VISIBLE : View.GONE;

            // A null note and an empty note both give length 0. For example, an empty Spannable
            // gives 0 > 0, which is false, so detailText becomes GONE; a five-character note gives
            // 5 > 0 and VISIBLE.
            viewModelNJavaLangObjectNullLength = (viewModelNoteText != null) ? viewModelNoteText.length() : 0;
            viewModelNJavaLangObjectNullLength0 = ((viewModelNJavaLangObjectNullLength) > (0));
            if((dirtyFlags & 0x14L) != 0) {
                if(viewModelNJavaLangObjectNullLength0) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

            viewModelNJavaLangObjectNullLength0ViewVISIBLEViewGONE = (viewModelNJavaLangObjectNullLength0) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x14L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelTitleText);
            this.icon.setVisibility(viewModelSViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.detailText, viewModelDetailText);
            this.detailText.setVisibility(viewModelNJavaLangObjectNullLength0ViewVISIBLEViewGONE);
            this.mboundView0.setVisibility(viewModelYViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // This runs on a full refresh (0x10) or a listener change (0x2). A null listener
            // removes any earlier one from the row.
            this.mboundView0.setOnClickListener(mClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

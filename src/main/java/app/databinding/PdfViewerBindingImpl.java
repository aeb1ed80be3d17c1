/*
 * Binds a PdfViewModel to a page viewer: a pager, previous and next buttons, a page-number text
 * and a page-count text, plus included progress-bar and toolbar-title layouts. Five LiveData
 * values from the view model are observed in local-field slots 0 to 4, and a change in slot n sets
 * bit 1<<n in mDirtyFlags. setViewModel sets 0x20 and invalidateAll sets 0x40. executeBindings
 * reads and clears these bits and refreshes only the views whose mask contains one of them. Clicks
 * go through IndexedClickListener instances built with this object and a source id, and
 * _internalCallbackOnClick turns that id into a view-model call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welnolor.wiselymobile.R;
import com.galratra.android.pdfviewer.viewmodel.PdfViewModel;
import com.bogdwellers.pinchtozoom.view.ImageViewPager;

import ui.listeners.IndexedClickListener;

public class PdfViewerBindingImpl extends PdfLayoutBinding  implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by tag take slots 6 to 8; slots 0 to 5 come from tagged
        // views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbars, 6);
        sViewsWithIds.put(com.welnolor.mobilechat.R.id.progressBar, 7);
        sViewsWithIds.put(R.id.pdf_page_number3, 8);
    }
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;

    public PdfViewerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills nine slots. Each include is wrapped in its own binding only when its
        // slot is non-null, so a missing include gives a null binding rather than an exception.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PdfViewerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 passed up is the number of local-field slots that updateLiveDataRegistration uses
        // for LiveData observation.
        super(bindingComponent, root, 5
            , (ConstraintLayout) bindings[0]
            , (ImageViewPager) bindings[1]
            , (ImageButton) bindings[5]
            , (ImageButton) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , bindings[7] != null ? ProgressBarBinding.bind((View) bindings[7]) : null
            , bindings[6] != null ? ToolbarTitleBinding.bind((View) bindings[6]) : null
            );
        this.rootLayout.setTag(null);
        this.pdfPager.setTag(null);
        this.nextButton.setTag(null);
        this.previousButton.setTag(null);
        this.pageDescription.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // The source id decides the action in _internalCallbackOnClick. The next button gets id 3,
        // which calls turnPage(false), and the previous button gets id 1, which calls
        // turnPage(true). The page-description text gets id 2, which calls showDialog. The
        // listeners are created once here and attached on the first full pass.
        mCallback1 = new IndexedClickListener(this,3);
        mCallback2 = new IndexedClickListener(this,1);
        mCallback3 = new IndexedClickListener(this,2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask that executeBindings uses. The next pass therefore
                // re-reads all five LiveData values, resets both content descriptions and attaches
                // the three click listeners. Plain assignment is enough because a full pass covers
                // the other bits.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a pass is pending. The field starts at -1, with all bits set, and the
        // constructor's invalidateAll narrows it to 0x40.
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
        // 31 is the only variable id accepted here, matching the id that setViewModel passes to
        // notifyPropertyChanged; other ids return false.
        if (31 == variableId) {
            setViewModel((PdfViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(PdfViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x20 lies in every mask from 0x60 to 0x70, so a new view model re-reads its
            // descriptions and re-registers each LiveData. The click listeners, which depend on
            // 0x40 only, stay as they are.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads the view model into a local once and skips the call when it is null, so
        // a click before setViewModel does nothing. A source id with no case passes through the
        // switch with no effect.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                PdfViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.turnPage(true);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                PdfViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showDialog();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                boolean viewModelJavaLangObjectNull = false;
                PdfViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.turnPage(false);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed under the lock, so a LiveData change arriving during the
        // pass sets a new bit and leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // safeUnbox(viewModel.getPageCount().getValue())
        int viewModelPageCountJavaLangInteger0SafeUnbox = 0;
        // viewModel.getNextButtonDescription()
        java.lang.String viewModelNextButtonDescription = null;
        // viewModel.getPreviousButtonDescription()
        java.lang.String viewModelPreviousButtonDescription = null;
        // safeUnbox(viewModel.getHasPreviousPage().getValue())
        boolean viewModelHasPreviousJavaLangBooleanSafeUnbox = false;
        // viewModel.getPageDescription()
        LiveData<java.lang.String> viewModelPageDescription = null;
        // viewModel.getPageDescription().getValue()
        java.lang.String viewModelPageDescriptionValue = null;
        PdfViewModel viewModel = this.viewModel;
        // Integer.toString(safeUnbox(viewModel.getPageCount().getValue()))
        java.lang.String viewModelPageCountJavaLangIntegerToStringInteger0SafeUnboxJavaLangString = null;
        // viewModel.getPageCount()
        LiveData<java.lang.Integer> viewModelPageCount1 = null;
        // safeUnbox(viewModel.getPageRequest().getValue())
        int viewModelPageNumberJavaLangInteger0SafeUnbox = 0;
        // viewModel.getHasNextPage()
        LiveData<java.lang.Boolean> viewModelHasNext = null;
        // viewModel.getHasPreviousPage()
        LiveData<java.lang.Boolean> viewModelHasPrevious = null;
        // safeUnbox(viewModel.getHasNextPage().getValue())
        boolean viewModelHasNextJavaLangBooleanSafeUnbox = false;
        // Integer.toString(safeUnbox(viewModel.getPageRequest().getValue()))
        java.lang.String viewModelPageNumberJavaLangIntegerToStringInteger0SafeUnboxJavaLangString = null;
        // viewModel.getHasNextPage().getValue()
        java.lang.Boolean viewModelHasNextJavaLangBoolean = null;
        // viewModel.getPageCount().getValue()
        java.lang.Integer viewModelPageCountJavaLangInteger0 = null;
        // viewModel.getPageRequest().getValue()
        java.lang.Integer viewModelPageNumberJavaLangInteger0 = null;
        // viewModel.getHasPreviousPage().getValue()
        java.lang.Boolean viewModelHasPreviousJavaLangBoolean = null;
        // viewModel.getPageRequest()
        LiveData<java.lang.Integer> viewModelPageNumber1 = null;

        // 0x7f covers all seven bits. With none set, no value is recomputed, and the view updates
        // below are skipped as well, since each of their masks is a subset of 0x7f.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x60L) != 0) {
                    if (viewModel != null) {
                        viewModelNextButtonDescription = viewModel.getNextButtonDescription();
                        viewModelPreviousButtonDescription = viewModel.getPreviousButtonDescription();
                    }
            }
            if ((dirtyFlags & 0x61L) != 0) {

                        if (viewModel != null) {
                            viewModelPageCount1 = viewModel.getPageCount();
                        }
                        // Registering slot 0 ties this LiveData to onChangeViewModelPageCount.
                        // Passing null, as happens with a null view model, drops any earlier
                        // observation in that slot.
                        updateLiveDataRegistration(0, viewModelPageCount1);

                        if (viewModelPageCount1 != null) {
                            viewModelPageCountJavaLangInteger0 = viewModelPageCount1.getValue();
                        }

                        // safeUnbox turns a missing value into 0. For example, a page-count
                        // LiveData holding null shows "0", and one holding 12 shows "12".
                        viewModelPageCountJavaLangInteger0SafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPageCountJavaLangInteger0);

                        viewModelPageCountJavaLangIntegerToStringInteger0SafeUnboxJavaLangString = java.lang.Integer.toString(viewModelPageCountJavaLangInteger0SafeUnbox);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                        if (viewModel != null) {
                            viewModelPageNumber1 = viewModel.getPageRequest();
                        }
                        // Slot 1 holds the page-request LiveData, whose unboxed value becomes the
                        // pageDescription text.
                        updateLiveDataRegistration(1, viewModelPageNumber1);

                        if (viewModelPageNumber1 != null) {
                            viewModelPageNumberJavaLangInteger0 = viewModelPageNumber1.getValue();
                        }

                        viewModelPageNumberJavaLangInteger0SafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPageNumberJavaLangInteger0);

                        viewModelPageNumberJavaLangIntegerToStringInteger0SafeUnboxJavaLangString = java.lang.Integer.toString(viewModelPageNumberJavaLangInteger0SafeUnbox);
            }
            if ((dirtyFlags & 0x64L) != 0) {

                        if (viewModel != null) {
                            viewModelHasPrevious = viewModel.getHasPreviousPage();
                        }
                        updateLiveDataRegistration(2, viewModelHasPrevious);

                        if (viewModelHasPrevious != null) {
                            viewModelHasPreviousJavaLangBoolean = viewModelHasPrevious.getValue();
                        }

                        // A null Boolean unboxes to false, so previousButton stays disabled until
                        // the view model reports a previous page; slot 2 tracks this value.
                        viewModelHasPreviousJavaLangBooleanSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasPreviousJavaLangBoolean);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                        if (viewModel != null) {
                            viewModelPageDescription = viewModel.getPageDescription();
                        }
                        // The page description stays a String with no unboxing; a null value
                        // clears the pager's content description.
                        updateLiveDataRegistration(3, viewModelPageDescription);

                        if (viewModelPageDescription != null) {
                            viewModelPageDescriptionValue = viewModelPageDescription.getValue();
                        }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                        if (viewModel != null) {
                            viewModelHasNext = viewModel.getHasNextPage();
                        }
                        updateLiveDataRegistration(4, viewModelHasNext);

                        if (viewModelHasNext != null) {
                            viewModelHasNextJavaLangBoolean = viewModelHasNext.getValue();
                        }

                        // The same rule applies to the next page in slot 4: a null value leaves
                        // nextButton disabled.
                        viewModelHasNextJavaLangBooleanSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasNextJavaLangBoolean);
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Content descriptions are set only when getBuildSdkInt reports level 4 or higher.
            if (getBuildSdkInt() >= 4) {
                this.pdfPager.setContentDescription(viewModelPageDescriptionValue);
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {

            if (getBuildSdkInt() >= 4) {
                this.nextButton.setContentDescription(viewModelNextButtonDescription);
                this.previousButton.setContentDescription(viewModelPreviousButtonDescription);
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // The listeners are attached only on a full pass (0x40), which the constructor
            // guarantees. They depend on no variable, so later passes leave them alone.
            this.nextButton.setOnClickListener(mCallback1);
            this.previousButton.setOnClickListener(mCallback2);
            this.pageDescription.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.nextButton.setEnabled(viewModelHasNextJavaLangBooleanSafeUnbox);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.previousButton.setEnabled(viewModelHasPreviousJavaLangBooleanSafeUnbox);
        }
        // Only a page-request change (0x2), a new view model or a full pass updates this text; a
        // page-count change on its own leaves it untouched.
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.pageDescription, viewModelPageNumberJavaLangIntegerToStringInteger0SafeUnboxJavaLangString);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.statusText, viewModelPageCountJavaLangIntegerToStringInteger0SafeUnboxJavaLangString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

    private boolean onChangeViewModelPageCount(LiveData<java.lang.Integer> ViewModelPageCount, int fieldId) {
        // Only fieldId 0 counts as a change; any other id returns false and sets no bit, so no
        // rebind follows. The four handlers below apply the same rule to bits 0x2, 0x4, 0x8 and
        // 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPageNumber(LiveData<java.lang.Integer> ViewModelPageNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasPrevious(LiveData<java.lang.Boolean> ViewModelHasPrevious, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPageDescription(LiveData<java.lang.String> ViewModelPageDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasNext(LiveData<java.lang.Boolean> ViewModelHasNext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes each observation slot from updateLiveDataRegistration to its handler. A change in
        // slot 2, for example, sets 0x4, which lies only in masks 0x7f and 0x64, so only
        // previousButton's enabled state is refreshed. Slots with no case return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPageCount((LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelPageNumber((LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelHasPrevious((LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelPageDescription((LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelHasNext((LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

}

/*
 * Binds a ConstraintLayout screen to a LaborAllocationViewModel. For each index 0 to 6 the model
 * gives a code short name and a type short name, and from index 1 up an item visibility; each
 * index drives one view on each side, so rows appear or vanish in pairs. The model's barcode image
 * goes to iconPdf and its label to buttonSave, which is hidden when the label is empty.
 * setViewModel and invalidateAll set dirty bits that executeBindings reads and clears before
 * refreshing the views.
 */
package app.databinding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welnolor.wiselymobile.R;

public class PunchDetailBinding extends OfflineTransferPdfBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Sends the guideline to slot 17 and the six numbered barriers plus barrierVertical to slots
     * 18 to 24 of the 25-slot array; they take no binding values but still reach the superclass
     * constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline1, 17);
        sViewsWithIds.put(R.id.barrierVertical, 18);
        sViewsWithIds.put(R.id.barrier1, 19);
        sViewsWithIds.put(R.id.barrier2, 20);
        sViewsWithIds.put(R.id.barrier3, 21);
        sViewsWithIds.put(R.id.barrier4, 22);
        sViewsWithIds.put(R.id.barrier5, 23);
        sViewsWithIds.put(R.id.barrier6, 24);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * mapBindings fills 25 slots: 0 is the root, 1 to 16 the bound views, 17 to 24 the ids listed
     * above.
     */
    public PunchDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * Passes slots in the superclass parameter order, not slot order: barriers 19 to 24 come
     * before barrierVertical in 18, and the odd text slots 3 to 15 precede the guideline, the
     * image in slot 1 and the even slots 2 to 14. Changing this order changes which view each
     * field names.
     */
    private PunchDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Barrier) bindings[19]
            , (Barrier) bindings[20]
            , (Barrier) bindings[21]
            , (Barrier) bindings[22]
            , (Barrier) bindings[23]
            , (Barrier) bindings[24]
            , (Barrier) bindings[18]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            , (Guideline) bindings[17]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            , (TextView) bindings[14]
            , (Button) bindings[16]
            );
        // Resets the tag of each of the seventeen bound views, root included, before setRootTag
        // ties this binding to root.
        this.labelTitle.setTag(null);
        this.labelSubtitle.setTag(null);
        this.labelDate.setTag(null);
        this.labelAmount.setTag(null);
        this.valueTitle.setTag(null);
        this.valueDate.setTag(null);
        this.valueAmount.setTag(null);
        this.iconPdf.setTag(null);
        // The root ConstraintLayout is kept privately; the superclass receives only the views it
        // exposes.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textPageCount.setTag(null);
        this.textPageNumber.setTag(null);
        this.textFileSize.setTag(null);
        this.textFileName.setTag(null);
        this.textStatus.setTag(null);
        this.textDescription.setTag(null);
        this.textFooter.setTag(null);
        this.buttonSave.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces pending bits with 0x2, which the 0x3 mask in executeBindings includes, so the next
     * pass refreshes every bound view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, that is from a setter or invalidateAll until the next
     * executeBindings clears them.
     */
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
     * Only id 57 is accepted, cast to LaborAllocationViewModel; a value of another type throws
     * ClassCastException and any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (57 == variableId) {
            setViewModel((com.galratra.android.selrator.viewmodel.LaborAllocationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model in mViewModel, flags bit 0x1, notifies callbacks registered for id 57, then
     * requests a rebind; a null model is allowed and clears the texts on the next pass.
     */
    @Override
    public void setViewModel(@Nullable com.galratra.android.selrator.viewmodel.LaborAllocationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    /**
     * No observable fields are registered (local field count 0), so this never reports a change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the bits under the lock, then works only if bit 0x1 or 0x2 was set; both
     * cases read the same values, so a new model and a full invalidation refresh the same views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at null and 0, and 0 is View.VISIBLE, so without a model every view given a
        // visibility below is shown with null text, while the label check hides buttonSave.
        String viewModelLabel = null;
        String viewModelAllocationTypeShortName5 = null;
        int viewModelItemVisibility3 = 0;
        String viewModelAllocationCodeShortName2 = null;
        String viewModelAllocationCodeShortName4 = null;
        String viewModelAllocationCodeShortName3 = null;
        String viewModelAllocationTypeShortName2 = null;
        String viewModelAllocationTypeShortName3 = null;
        int viewModelLabelLength = 0;
        boolean viewModelLabelEmpty = false;
        String viewModelAllocationTypeShortName1 = null;
        int viewModelItemVisibility5 = 0;
        String viewModelAllocationTypeShortName0 = null;
        // Reads the field once so the whole pass uses one model even if setViewModel runs
        // meanwhile.
        com.galratra.android.selrator.viewmodel.LaborAllocationViewModel viewModel = mViewModel;
        String viewModelAllocationTypeShortName6 = null;
        String viewModelAllocationCodeShortName1 = null;
        String viewModelAllocationTypeShortName4 = null;
        String viewModelAllocationCodeShortName5 = null;
        String viewModelAllocationCodeShortName6 = null;
        int viewModelLabelVisibility = 0;
        int viewModelItemVisibility2 = 0;
        String viewModelAllocationCodeShortName0 = null;
        int viewModelItemVisibility1 = 0;
        int viewModelItemVisibility6 = 0;
        Bitmap viewModelBarcodeImage = null;
        int viewModelItemVisibility4 = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // Reads each index from 0 to 6 once per pass, so the model's getters must accept
                // all seven; getItemVisibility is never asked for index 0.
                if (viewModel != null) {
                    // read viewModel.allocationTypeShortName[5]
                    viewModelAllocationTypeShortName5 = viewModel.getAllocationTypeShortName(5);
                    // read viewModel.barcodeImage
                    viewModelBarcodeImage = viewModel.getBarcodeImage();
                    // read viewModel.allocationTypeShortName[6]
                    viewModelAllocationTypeShortName6 = viewModel.getAllocationTypeShortName(6);
                    // read viewModel.allocationCodeShortName[6]
                    viewModelAllocationCodeShortName6 = viewModel.getAllocationCodeShortName(6);
                    // read viewModel.allocationTypeShortName[4]
                    viewModelAllocationTypeShortName4 = viewModel.getAllocationTypeShortName(4);
                    // read viewModel.getItemVisibility(6)
                    viewModelItemVisibility6 = viewModel.getItemVisibility(6);
                    // read viewModel.allocationCodeShortName[5]
                    viewModelAllocationCodeShortName5 = viewModel.getAllocationCodeShortName(5);
                    // read viewModel.allocationTypeShortName[3]
                    viewModelAllocationTypeShortName3 = viewModel.getAllocationTypeShortName(3);
                    // read viewModel.getItemVisibility(1)
                    viewModelItemVisibility1 = viewModel.getItemVisibility(1);
                    // read viewModel.allocationTypeShortName[2]
                    viewModelAllocationTypeShortName2 = viewModel.getAllocationTypeShortName(2);
                    // read viewModel.label
                    viewModelLabel = viewModel.getLabel();
                    // read viewModel.getItemVisibility(3)
                    viewModelItemVisibility3 = viewModel.getItemVisibility(3);
                    // read viewModel.allocationTypeShortName[0]
                    viewModelAllocationTypeShortName0 = viewModel.getAllocationTypeShortName(0);
                    // read viewModel.allocationTypeShortName[1]
                    viewModelAllocationTypeShortName1 = viewModel.getAllocationTypeShortName(1);
                    // read viewModel.allocationCodeShortName[2]
                    viewModelAllocationCodeShortName2 = viewModel.getAllocationCodeShortName(2);
                    // read viewModel.getItemVisibility(2)
                    viewModelItemVisibility2 = viewModel.getItemVisibility(2);
                    // read viewModel.allocationCodeShortName[0]
                    viewModelAllocationCodeShortName0 = viewModel.getAllocationCodeShortName(0);
                    // read viewModel.allocationCodeShortName[1]
                    viewModelAllocationCodeShortName1 = viewModel.getAllocationCodeShortName(1);
                    // read viewModel.allocationCodeShortName[4]
                    viewModelAllocationCodeShortName4 = viewModel.getAllocationCodeShortName(4);
                    // read viewModel.getItemVisibility(5)
                    viewModelItemVisibility5 = viewModel.getItemVisibility(5);
                    // read viewModel.allocationCodeShortName[3]
                    viewModelAllocationCodeShortName3 = viewModel.getAllocationCodeShortName(3);
                    // read viewModel.getItemVisibility(4)
                    viewModelItemVisibility4 = viewModel.getItemVisibility(4);
                }


                // read viewModel.label length; a missing label counts as empty
                viewModelLabelLength = viewModelLabel != null ? viewModelLabel.length() : 0;
                // read viewModel.label empty
                viewModelLabelEmpty = viewModelLabelLength == 0;
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelLabelEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read viewModel.label empty ? View.GONE : View.VISIBLE
                viewModelLabelVisibility = viewModelLabelEmpty ? View.GONE : View.VISIBLE;
        }

        // Example: a model whose getItemVisibility(3) returns View.GONE hides both labelAmount and
        // textFileName, while labelTitle and textPageCount, fed from index 0, get no visibility
        // call and keep what the layout set.
        if ((dirtyFlags & 0x3L) != 0) {

            // Code short names fill labelTitle through valueAmount in index order 0 to 6; type
            // short names fill textPageCount through textFooter in the same order.
            TextViewBindingAdapter.setText(this.labelTitle, viewModelAllocationCodeShortName0);
            TextViewBindingAdapter.setText(this.labelSubtitle, viewModelAllocationCodeShortName1);
            this.labelSubtitle.setVisibility(viewModelItemVisibility1);
            TextViewBindingAdapter.setText(this.labelDate, viewModelAllocationCodeShortName2);
            this.labelDate.setVisibility(viewModelItemVisibility2);
            TextViewBindingAdapter.setText(this.labelAmount, viewModelAllocationCodeShortName3);
            this.labelAmount.setVisibility(viewModelItemVisibility3);
            TextViewBindingAdapter.setText(this.valueTitle, viewModelAllocationCodeShortName4);
            this.valueTitle.setVisibility(viewModelItemVisibility4);
            TextViewBindingAdapter.setText(this.valueDate, viewModelAllocationCodeShortName5);
            this.valueDate.setVisibility(viewModelItemVisibility5);
            TextViewBindingAdapter.setText(this.valueAmount, viewModelAllocationCodeShortName6);
            this.valueAmount.setVisibility(viewModelItemVisibility6);
            // The barcode bitmap, which may be null, goes to the bindBitmap adapter for iconPdf.
            com.galratra.android.selrator.viewmodel.ImageViewAdaptersKtKt.bindBitmap(this.iconPdf, viewModelBarcodeImage);
            TextViewBindingAdapter.setText(this.textPageCount, viewModelAllocationTypeShortName0);
            TextViewBindingAdapter.setText(this.textPageNumber, viewModelAllocationTypeShortName1);
            this.textPageNumber.setVisibility(viewModelItemVisibility1);
            TextViewBindingAdapter.setText(this.textFileSize, viewModelAllocationTypeShortName2);
            this.textFileSize.setVisibility(viewModelItemVisibility2);
            TextViewBindingAdapter.setText(this.textFileName, viewModelAllocationTypeShortName3);
            this.textFileName.setVisibility(viewModelItemVisibility3);
            TextViewBindingAdapter.setText(this.textStatus, viewModelAllocationTypeShortName4);
            this.textStatus.setVisibility(viewModelItemVisibility4);
            TextViewBindingAdapter.setText(this.textDescription, viewModelAllocationTypeShortName5);
            this.textDescription.setVisibility(viewModelItemVisibility5);
            TextViewBindingAdapter.setText(this.textFooter, viewModelAllocationTypeShortName6);
            this.textFooter.setVisibility(viewModelItemVisibility6);
            // Example: a label of "Save" has length 4, so the button shows with that text; null or
            // "" gives length 0 and View.GONE.
            TextViewBindingAdapter.setText(this.buttonSave, viewModelLabel);
            this.buttonSave.setVisibility(viewModelLabelVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.label empty ? View.GONE : View.VISIBLE
        flag 3 (0x8L): viewModel.label empty ? View.GONE : View.VISIBLE
    flag mapping end*/
}

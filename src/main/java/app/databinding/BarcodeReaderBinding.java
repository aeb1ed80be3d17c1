/*
 * Data binding for the transfer screen's QR reader layout, exposing the reader view from slot 1
 * and the root from slot 0. Setting the fragment touches no view, so a binding pass just zeroes
 * the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnolor.wiselymobile.R;
import com.galratra.android.selrator.ui.qrcode.OfflineTransferQRScannerFragment;
import com.github.wrdlbrnft.betterbarcodes.views.reader.BarcodeReaderView;

/**
 * fragment_offline_transfer_qrscan: the transfer screen's QR reader. No view depends on the
 * fragment variable; it is only kept.
 */
public class BarcodeReaderBinding extends FragmentOfflineTransferQrscanBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.barcode_reader, 1);
    }

    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    public BarcodeReaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private BarcodeReaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (BarcodeReaderView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is simply a nonzero marker here; hasPendingBindings reports true until
            // executeBindings zeroes it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the variable id 15 is recognised, and its value is cast to the fragment type, so a
        // value of another type fails with ClassCastException; any other id leaves the binding
        // unchanged and returns false.
        if (15 == variableId) {
            setFragment((OfflineTransferQRScannerFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(OfflineTransferQRScannerFragment fragment) {
        // This sets no dirty bit and requests no rebind, since executeBindings never reads the
        // fragment.
        this.mFragment = fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}

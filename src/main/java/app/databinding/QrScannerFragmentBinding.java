/*
 * Data binding for the QR scanner fragment layout. Slot 0 is the root ConstraintLayout, found by
 * its tag, and slot 1 is the barcode reader view, found by id and handed to FragmentQrscanBinding.
 * The only variable is the fragment, and since no view depends on it, executeBindings just clears
 * the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnolor.wiselymobile.R;
import com.galratra.android.qr.ui.QrScannerFragment;
import com.github.wrdlbrnft.betterbarcodes.views.reader.BarcodeReaderView;

public class QrScannerFragmentBinding extends FragmentQrscanBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.barcode_reader, 1);
    }

    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    public QrScannerFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private QrScannerFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
            // Bit 0x2 is the full-refresh bit; hasPendingBindings stays true until executeBindings
            // clears it.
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
        // Only id 15, the fragment, is accepted; any other id returns false.
        if (15 == variableId) {
            setFragment((QrScannerFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(QrScannerFragment fragment) {
        // Stored without a dirty bit or a rebind, as no view reads it.
        this.fragment = fragment;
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

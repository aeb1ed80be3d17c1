/*
 * Binds a list row with a ConstraintLayout root and one TextView: the text variable fills the
 * TextView, and a click on the root hands the current transfer to the fragment's
 * onTransferChanged. Setters flag a dirty bit and request a rebind, and executeBindings refreshes
 * only what changed; transfer and fragment are read at click time, not bound to views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galratra.android.selrator.model.Transfer;
import com.galratra.android.selrator.ui.transfer.OfflineTransferFragment;

import ui.listeners.IndexedClickListener;

public class TransferItemBinding extends AbstractTransferBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Built once in the constructor with this binding as handler and source id 1, and attached to
     * the root on the first full pass.
     */
    private final View.OnClickListener clickListener;

    /**
     * mapBindings fills two slots: 0 is the root layout, 1 the TextView.
     */
    public TransferItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TransferItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the listener exists when the first pass attaches it.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Bit 0x8 is the only one that attaches the click listener, and it also refreshes the text.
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
     * Ids 37, 54 and 15 map to text, transfer and fragment; other ids return false, and a value of
     * the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (37 == variableId) {
            setText((String) variable);
        }
        else if (54 == variableId) {
            setTransfer((Transfer) variable);
        }
        else if (15 == variableId) {
            setFragment((OfflineTransferFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(@Nullable String Text) {
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    /**
     * Bit 0x2 matches neither mask in executeBindings, so nothing is redrawn; the new transfer is
     * read on the next click.
     */
    @Override
    public void setTransfer(@Nullable Transfer Transfer) {
        this.transfer = Transfer;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    /**
     * Bit 0x4 likewise redraws nothing; the fragment matters only when a click arrives.
     */
    @Override
    public void setFragment(@Nullable OfflineTransferFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Example: after setText alone the bits are 0x1, so 0x1 & 0x8 is zero and the listener is left
     * alone, while 0x1 & 0x9 is nonzero and the text is set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String text = this.text;
        if ((dirtyFlags & 0x8L) != 0) {

            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.textView, text);
        }
    }
    /**
     * Ignores sourceId and the clicked view; with a null fragment the click does nothing, while a
     * null transfer is still passed on.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        OfflineTransferFragment fragment = this.fragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        Transfer transfer = this.transfer;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


            fragment.onTransferChanged(transfer);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): text
        flag 1 (0x2L): transfer
        flag 2 (0x4L): fragment
        flag 3 (0x8L): null
    flag mapping end*/
}

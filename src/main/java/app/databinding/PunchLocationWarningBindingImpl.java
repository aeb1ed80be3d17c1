package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnolor.wiselymobile.R;

/**
 * Binding of punch_location_warning, as DataBinderMapperImpl creates it. The layout has no
 * expressions: its four views are found by id, and warningText is only kept for the fragment.
 */
public class PunchLocationWarningBindingImpl extends PunchLocationWarningBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.actionButton, 1);
        sViewsWithIds.put(R.id.warningIcon, 2);
        sViewsWithIds.put(R.id.warningTitle, 3);
        sViewsWithIds.put(R.id.warningMessage, 4);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public PunchLocationWarningBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 4 are the views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PunchLocationWarningBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (ImageView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setWarningText(@Nullable String warningText) {
        this.warningText = warningText;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // warningText has no binding id; the fragment sets it through setWarningText.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

/*
 * Binds the offline-punch dialog variant without guidelines: eight view slots instead of ten, and
 * null for both guideline fields of the base class. Apart from the slot count and mapping it
 * behaves like the guided variant. The two included bindings are registered as children,
 * mDirtyFlags records only child changes and full refreshes, and executeBindings clears the flags
 * and forwards to the children. Code reading the base class guidelines must tolerate null when
 * this variant is inflated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnolor.wiselymobile.R;

public class DialogSelraTorNoGuidesBinding extends DialogSelraTorBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots: 0 coordinator, 1 constraint layout holding the two includes at slots 2 and
        // 3, and 4 to 7 for the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1,
                new String[]{"punch_circle", "punch_history"},
                new int[]{2, 3},
                new int[]{R.layout.punch_circle,
                        R.layout.punch_history});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swiperefresh, 4);
        sViewsWithIds.put(R.id.multiposition_position_title, 5);
        sViewsWithIds.put(R.id.multiposition_spinner_dropdown, 6);
        // The bottom-sheet parent takes slot 7 here, not 9 as in the guided variant.
        sViewsWithIds.put(R.id.modalBottomParent, 7);
    }

    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    /**
     * Bits 0x1 and 0x2 flag changes in the punch-circle and punch-history children; 0x4 is a full
     * refresh. All bits start set until invalidateAll replaces them with 0x4.
     */
    private long mDirtyFlags = -1L;

    public DialogSelraTorNoGuidesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DialogSelraTorNoGuidesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Both guideline arguments are null because no guideline ids are mapped for this layout.
        super(bindingComponent, root, 2
                , null
                , null
                , (com.galratra.android.ui.bottomsheets.ModalBottomSheet) bindings[7]
                , (android.widget.TextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[6]
                , (app.databinding.PunchCircleBinding) bindings[2]
                , (app.databinding.LogAreaBaseBinding) bindings[3]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
        );
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.constraintLayout.setTag(null);
        setContainedBinding(this.punchCircleBinding);
        setContainedBinding(this.punchHistoryBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Children are invalidated too, so a full refresh of the dialog also rebinds both included
        // layouts.
        punchCircleBinding.invalidateAll();
        punchHistoryBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked first, then each child; any dirty one counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (punchCircleBinding.hasPendingBindings()) {
            return true;
        }
        if (punchHistoryBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted or stored, yet the result is always true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        punchCircleBinding.setLifecycleOwner(lifecycleOwner);
        punchHistoryBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids follow the two included bindings: 0 is punch circle, 1 is punch history.
        switch (localFieldId) {
            case 0 :
                return onChangePunchCircle((app.databinding.PunchCircleBinding) object, fieldId);
            case 1 :
                return onChangePunchHistory((app.databinding.LogAreaBaseBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangePunchCircle(app.databinding.PunchCircleBinding PunchCircle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangePunchHistory(app.databinding.LogAreaBaseBinding PunchHistory, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the lock before forwarding lets changes raised while the children
            // bind set new bits for the next pass.
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(punchCircleBinding);
        androidx.databinding.ViewDataBinding.executeBindingsOn(punchHistoryBinding);
    }
}

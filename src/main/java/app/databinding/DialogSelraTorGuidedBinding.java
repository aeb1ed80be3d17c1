/*
 * Binds the variant of the offline-punch dialog that has two guidelines, with ten view slots in
 * total. The constructor maps views into slots, hands them to the base class, registers the
 * punch-circle and punch-history included bindings as children, then marks everything dirty. The
 * layout has no variables or expressions of its own. mDirtyFlags only records that a child changed
 * or that a full refresh is due, and executeBindings just clears it and forwards to the two
 * children. Child changes arrive through onFieldChange and set a bit here, keeping
 * hasPendingBindings true until the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnolor.wiselymobile.R;

public class DialogSelraTorGuidedBinding extends DialogSelraTorBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1, the ConstraintLayout, holds the includes: punch_circle lands in slot 2 and
        // punch_history in slot 3 of the ten-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1,
                new String[]{"punch_circle", "punch_history"},
                new int[]{2, 3},
                new int[]{R.layout.punch_circle,
                        R.layout.punch_history});
        // Ids map to slots 4 to 9; the constructor's casts depend on these exact indices, so a
        // change here must be mirrored there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swiperefresh, 4);
        sViewsWithIds.put(R.id.multiposition_position_title, 5);
        sViewsWithIds.put(R.id.multiposition_spinner_dropdown, 6);
        sViewsWithIds.put(R.id.guideline3, 7);
        sViewsWithIds.put(R.id.guideline4, 8);
        sViewsWithIds.put(R.id.modalBottomParent, 9);
    }

    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    /**
     * Bits: 0x1 punch circle changed, 0x2 punch history changed, 0x4 full refresh. Starts at -1 so
     * every bit is set until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public DialogSelraTorGuidedBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DialogSelraTorGuidedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches the two included bindings, observed as fields 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2
                , (androidx.constraintlayout.widget.Guideline) bindings[7]
                , (androidx.constraintlayout.widget.Guideline) bindings[8]
                , (com.galratra.android.ui.bottomsheets.ModalBottomSheet) bindings[9]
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
        // Registering the children ties them to this binding as their container; executeBindings
        // still runs them explicitly.
        setContainedBinding(this.punchCircleBinding);
        setContainedBinding(this.punchHistoryBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets to only the full-refresh bit, dropping any child-change bits, before the
            // children are invalidated and a rebind is scheduled.
            mDirtyFlags = 0x4L;
        }
        punchCircleBinding.invalidateAll();
        punchHistoryBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        // Stores nothing; every id is reported as set.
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
        // Field 0 is the punch-circle binding and field 1 the punch-history binding; any other id
        // returns false.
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
            // Only fieldId 0 from the child marks this binding dirty; other ids return false and
            // leave the flags alone.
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
            // Flags are cleared before the children run, so a change reported during their pass
            // sets a fresh bit and is picked up next time.
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(punchCircleBinding);
        androidx.databinding.ViewDataBinding.executeBindingsOn(punchHistoryBinding);
    }
}

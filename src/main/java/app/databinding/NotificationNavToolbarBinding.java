/*
 * Data binding for a layout with a root LinearLayout, an app bar, an included toolbar and a
 * fragment container. It has no variables, so executeBindings only clears the dirty flag. Slots 0
 * and 1 are found by binding tags, and slots 2 and 3 by the ids registered in the static block.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;

import dosh.core.arch.R;

public class NotificationNavToolbarBinding extends AppBarContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(com.welnolor.wiselymobile.R.id.notification_nav_fragment, 3);
    }

    private long dirtyFlags = -1;
    private final LinearLayout layoutRoot;

    public NotificationNavToolbarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private NotificationNavToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The toolbar view in slot 2 is wrapped in its own ToolbarTitleBinding; when mapBindings
        // finds no view there, the nested binding is null.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[1]
                , (FragmentContainerView) bindings[3]
                , bindings[2] != null ? ToolbarTitleBinding.bind((View) bindings[2]) : null
        );
        this.appBar.setTag(null);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Sets bit 0x1, so hasPendingBindings reports true until the first executeBindings pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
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
        // Returns true for any id without storing the variable, since the layout binds none.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Binds the log area layout, which has no variables. The constructor maps the root into five view
 * slots, hands the views to the base class, and schedules one rebind pass whose only effect is to
 * clear the pending flag. Pending state lives in a single long guarded by the instance lock;
 * invalidateAll sets it and executeBindings resets it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnolor.wiselymobile.R;

public class LogAreaBinding extends LogAreaBaseBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.logViewTitle, 1);
		sViewsWithIds.put(R.id.editBtn, 2);
		sViewsWithIds.put(R.id.logView, 3);
		sViewsWithIds.put(R.id.logAreaGroup, 4);
	}
	@NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

	/**
	 * Starts with every bit set, but the constructor's invalidateAll replaces it with bit 0x1.
	 */
	private long dirtyFlags = -1;

	public LogAreaBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, LogAreaBinding.sIncludes, LogAreaBinding.sViewsWithIds));
	}
	@Override
	protected void executeBindings() {
		synchronized(this) {
			dirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 0x1L;
		}
		super.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		return variableSet;
	}

	private LogAreaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.widget.TextView) bindings[2]
			, (androidx.constraintlayout.widget.Group) bindings[4]
			, (androidx.recyclerview.widget.RecyclerView) bindings[3]
			, (android.widget.TextView) bindings[1]
			);

		this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}

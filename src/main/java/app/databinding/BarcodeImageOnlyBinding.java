/*
 * Data binding for the one-page PDF layout, holding its FrameLayout root and the page ImageView;
 * with nothing declared to bind, each pass only resets the dirty state so hasPendingBindings turns
 * false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnolor.wiselymobile.R;

/**
 * Binds fragment_pdflayout, one PDF page. The layout has no variables; the pager sets the page bitmap.
 */
public class BarcodeImageOnlyBinding extends BaseBarcodeImageOnlyBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// Gives page_image slot 1 in the array mapBindings returns, which the private constructor
		// casts to ImageView; slot 0 is the root.
		sViewsWithIds.put(R.id.page_image, 1);
	}
	@NonNull
	private final FrameLayout rootLayout;

	private long dirtyFlags = -1;

	public BarcodeImageOnlyBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, BarcodeImageOnlyBinding.sIncludes, BarcodeImageOnlyBinding.sViewsWithIds));
	}

	private BarcodeImageOnlyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (ImageView) bindings[1]);
		this.rootLayout = (FrameLayout) bindings[0];
		// The plain tag is cleared before setRootTag attaches this binding to the root.
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Any nonzero value would do: the flag only signals a pending pass, and
			// executeBindings resets it to 0.
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			return dirtyFlags != 0;
		}
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			dirtyFlags = 0;
		}
	}
}

/*
 * Binds the punch summary layout, which has no bindable variables. The constructor maps eighteen
 * view slots, passes seventeen views found by id to the parent binding, and requests one rebind
 * pass. That pass only clears the pending flag, so hasPendingBindings turns false once it has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnolor.wiselymobile.R;

public class PunchSummaryBinding extends PunchCircleBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// Slot 0 is the root; every other view, from the punch circles to the location warning, is
		// found by these ids. The slot numbers must match the constructor's casts below.
		sViewsWithIds.put(R.id.punchCircle, 1);
		sViewsWithIds.put(R.id.punchCircleOutline, 2);
		sViewsWithIds.put(R.id.checkMark, 3);
		sViewsWithIds.put(R.id.redX, 4);
		sViewsWithIds.put(R.id.punchSummaryOfflineIndicator, 5);
		sViewsWithIds.put(R.id.punchSummaryDateTv, 6);
		sViewsWithIds.put(R.id.punchSummaryTimeTv, 7);
		sViewsWithIds.put(R.id.punchSummaryAmPmTv, 8);
		sViewsWithIds.put(R.id.punchSummaryPayPeriodTitleTv, 9);
		sViewsWithIds.put(R.id.punchSummaryPayPeriodTv, 10);
		sViewsWithIds.put(R.id.buttonView, 11);
		sViewsWithIds.put(R.id.button_separator, 12);
		sViewsWithIds.put(R.id.locationIcon, 13);
		sViewsWithIds.put(R.id.locationText, 14);
		sViewsWithIds.put(R.id.locationTextDetail, 15);
		sViewsWithIds.put(R.id.locationGroup, 16);
		sViewsWithIds.put(R.id.locationWarningMessage, 17);
	}
	@NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

	/**
	 * Starts with all bits set; the constructor's invalidateAll narrows it to 0x1, and
	 * executeBindings resets it to zero.
	 */
	private long dirtyFlags = -1;

	public PunchSummaryBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, PunchSummaryBinding.sIncludes, PunchSummaryBinding.sViewsWithIds));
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

	private PunchSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow the parent constructor's parameter order, not slot order. The separator
		// in slot 12 comes first, and the two punch circles come from slots 1 and 2.
		super(bindingComponent, root, 0
			, (android.view.View) bindings[12]
			, (android.widget.LinearLayout) bindings[11]
			, (android.widget.ImageView) bindings[3]
			, (androidx.constraintlayout.widget.Group) bindings[16]
			, (android.widget.ImageView) bindings[13]
			, (android.widget.TextView) bindings[14]
			, (android.widget.TextView) bindings[15]
			, (android.widget.FrameLayout) bindings[17]
			, (com.galratra.android.selrator.ui.PunchCircle) bindings[1]
			, (com.galratra.android.selrator.ui.PunchCircle) bindings[2]
			, (android.widget.TextView) bindings[8]
			, (android.widget.TextView) bindings[6]
			, (android.widget.TextView) bindings[5]
			, (android.widget.TextView) bindings[9]
			, (android.widget.TextView) bindings[10]
			, (android.widget.TextView) bindings[7]
			, (android.widget.ImageView) bindings[4]
			);

		this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		// Only the root's tag is cleared, since every child view here is found by id rather than
		// by tag.
		this.rootLayout.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	/**
	 * Nothing is observed, so no field change ever triggers a rebind.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}

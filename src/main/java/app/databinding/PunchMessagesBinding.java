/*
 * Binds a layout rooted in a scroll view to an attestation view model and a click listener. It
 * shows the model's submit label on the submit button and wires the listener to that button.
 * Setters mark dirty bit 0x1 for the listener and 0x2 for the model. invalidateAll marks 0x4, and
 * the constructor calls it, so the first pass sets both the label and the listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.welnolor.wiselymobile.R;
import com.galratra.android.selrator.viewmodel.AttestationViewModel;

public class PunchMessagesBinding extends FragmentAttestationBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// Of the three slots mapBindings fills, slot 0 is the root and slot 1 the tagged submit
		// button; only slot 2 is found by id.
		sViewsWithIds.put(R.id.messagesView, 2);
	}
	@NonNull
	private final ScrollView messagesView;

	private long dirtyFlags = -1;

	public PunchMessagesBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, PunchMessagesBinding.sIncludes, PunchMessagesBinding.sViewsWithIds));
	}
	@Override
	public void setClickListener(@Nullable View.OnClickListener clickListener) {
		this.mClickListener = clickListener;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(50);
		super.requestRebind();
	}
	@Override
	public void setViewModel(@Nullable AttestationViewModel viewModel) {
		this.mViewModel = viewModel;
		synchronized(this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(57);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// viewModel.submitLabel
		String viewModelSubmitLabel = null;
		View.OnClickListener clickListener = this.mClickListener;
		AttestationViewModel viewModel = this.mViewModel;

		// Mask 0x6 runs on a new model or a full rebind, and a null model gives the button null
		// text. The label is read only in such a pass, so a changed label shows only after
		// setViewModel or invalidateAll runs again.
		if ((dirtyFlags & 0x6L) != 0) {
			if (viewModel != null) {
				viewModelSubmitLabel = viewModel.getSubmitLabel();
			}
			TextViewBindingAdapter.setText(this.submitButton, viewModelSubmitLabel);
		}
		// Mask 0x5 sets the listener on a new listener or a full rebind; a null listener leaves
		// the button without one.
		if ((dirtyFlags & 0x5L) != 0) {
			this.submitButton.setOnClickListener(clickListener);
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
			dirtyFlags = 0x4L;
		}
		super.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		if (50 == variableId) {
			setClickListener((View.OnClickListener) variable);
		}
		else if (57 == variableId) {
			setViewModel((AttestationViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	private PunchMessagesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (LinearLayout) bindings[2]
			, (Button) bindings[1]
			);

		this.messagesView = (ScrollView) bindings[0];
		this.messagesView.setTag(null);
		this.submitButton.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}

/*
 * Applies the notification center's link flag, header flag and two click listeners to its views.
 * Each setter stores its value, sets one bit in dirtyFlags under the instance lock, notifies its
 * property id and requests a rebind. executeBindings then takes and clears the bits and updates
 * only the views tied to them. Bit 0x40 stands for a full rebind and is set by invalidateAll,
 * which the constructor calls, so the first pass sets all texts, colors, visibilities and
 * listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnolor.wiselymobile.R;
import com.galratra.android.notificationcenter.viewmodels.NotificationBindingsKtKt;

public class NotificationCenterBindingImpl extends NotificationCenterBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// Slots 1 to 4 are the tagged views bound below, and slots 5 to 7 are reached only by id.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.guideline, 5);
		sViewsWithIds.put(R.id.group, 6);
		sViewsWithIds.put(R.id.divider, 7);
	}
	@NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

	/**
	 * Bits 0x2, 0x4, 0x8 and 0x10 mark the link flag, header flag, click listener and secondary
	 * listener; 0x40 marks a full rebind.
	 */
	private long dirtyFlags = -1;

	public NotificationCenterBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, NotificationCenterBindingImpl.sIncludes, NotificationCenterBindingImpl.sViewsWithIds));
	}
	public void setFooterVisible(boolean footerVisible) {
		this.footerVisible = footerVisible;
	}
	public void setHeaderVisible(boolean headerVisible) {
		this.headerVisible = headerVisible;
	}
	@Override
	public void setClickListener(@Nullable View.OnClickListener clickListener) {
		this.clickListener = clickListener;
		synchronized(this) {
			dirtyFlags |= 0x8L;
		}
		// The id notified here, 11, is the one setVariable dispatches to this setter; each setter
		// below pairs its own id the same way.
		notifyPropertyChanged(11);
		super.requestRebind();
	}
	@Override
	public void setIsLinkEnabled(boolean isLinkEnabled) {
		this.isLinkEnabled = isLinkEnabled;
		synchronized(this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(18);
		super.requestRebind();
	}
	@Override
	public void setIsHeaderEnabled(boolean isHeaderEnabled) {
		this.isHeaderEnabled = isHeaderEnabled;
		synchronized(this) {
			dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(19);
		super.requestRebind();
	}
	@Override
	public void setSecondaryClickListener(@Nullable View.OnClickListener secondaryClickListener) {
		this.secondaryClickListener = secondaryClickListener;
		synchronized(this) {
			dirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(28);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		// Copying and clearing in one locked step means a setter running after the copy leaves its
		// bit for the next pass instead of having it cleared here.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		final boolean linkEnabled = isLinkEnabled;
		final boolean headerEnabled = isHeaderEnabled;
		final View.OnClickListener clickListener = this.clickListener;
		final View.OnClickListener secondaryClickListener = this.secondaryClickListener;
		int markAllReadButtonColor = 0;
		int deleteAllButtonColor = 0;
		int recyclerViewVisibility = 0;
		int emptyMessageVisibility = 0;

		// Mask 0x42 is the link-flag bit plus the full-rebind bit. For example, with the link flag
		// true the list shows, the empty message is hidden but keeps its space, and delete takes
		// the link color; with false both visibilities swap and delete takes the hint color.
		if ((dirtyFlags & 0x42L) != 0) {
			// record which branch of linkEnabled was taken
			if (linkEnabled) {
				dirtyFlags |= 0x100L | 0x400L | 0x4000L;
			} else {
				dirtyFlags |= 0x80L | 0x200L | 0x2000L;
			}
			deleteAllButtonColor = linkEnabled ? ViewDataBinding.getColorFromResource(deleteAllButton, R.color.dynamic_day_night_primary_link) : ViewDataBinding.getColorFromResource(deleteAllButton, R.color.hint_color);
			recyclerViewVisibility = linkEnabled ? View.VISIBLE : View.INVISIBLE;
			emptyMessageVisibility = linkEnabled ? View.INVISIBLE : View.VISIBLE;
		}
		// Mask 0x44 adds the header-flag bit, which only recolors the mark-all-read button: link
		// color when enabled, hint color otherwise.
		if ((dirtyFlags & 0x44L) != 0) {
			// record which branch of headerEnabled was taken
			dirtyFlags |= headerEnabled ? 0x1000L : 0x800L;
			markAllReadButtonColor = headerEnabled ? ViewDataBinding.getColorFromResource(markAllReadButton, R.color.dynamic_day_night_primary_link) : ViewDataBinding.getColorFromResource(markAllReadButton, R.color.hint_color);
		}
		if ((dirtyFlags & 0x42L) != 0) {
			this.recyclerView.setVisibility(recyclerViewVisibility);
			this.deleteAllButton.setTextColor(deleteAllButtonColor);
			this.emptyMessage.setVisibility(emptyMessageVisibility);
		}
		if ((dirtyFlags & 0x44L) != 0) {
			this.markAllReadButton.setTextColor(markAllReadButtonColor);
		}
		// The secondary listener goes to the mark-all-read button and is refreshed on bit 0x10 or
		// a full rebind.
		if ((dirtyFlags & 0x50L) != 0) {
			this.markAllReadButton.setOnClickListener(secondaryClickListener);
		}
		// Localized texts are set only on a full rebind; each gets a key and the matching resource
		// string handed to bindLocalizedText.
		if ((dirtyFlags & 0x40L) != 0) {
			NotificationBindingsKtKt.bindLocalizedText(this.markAllReadButton, "AND_markAllRead", this.markAllReadButton.getResources().getString(R.string.markAllRead));
			NotificationBindingsKtKt.bindLocalizedText(this.deleteAllButton, "AND_deleteAll", this.deleteAllButton.getResources().getString(R.string.deleteAll));
			NotificationBindingsKtKt.bindLocalizedText(this.emptyMessage, "AND_widgetNoNotifications", this.emptyMessage.getResources().getString(R.string.widgetNoNotifications));
		}
		// The primary click listener goes to the delete-all button and is refreshed on bit 0x8 or
		// a full rebind.
		if ((dirtyFlags & 0x48L) != 0) {
			this.deleteAllButton.setOnClickListener(clickListener);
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
			// Replaces rather than adds bits, since 0x40 alone makes every section of
			// executeBindings run.
			dirtyFlags = 0x40L;
		}
		super.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		if (17 == variableId) {
			setFooterVisible((Boolean) variable);
		}
		else if (23 == variableId) {
			setHeaderVisible((Boolean) variable);
		}
		else if (11 == variableId) {
			setClickListener((View.OnClickListener) variable);
		}
		else if (18 == variableId) {
			setIsLinkEnabled((Boolean) variable);
		}
		else if (19 == variableId) {
			setIsHeaderEnabled((Boolean) variable);
		}
		else if (28 == variableId) {
			setSecondaryClickListener((View.OnClickListener) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	/**
	 * Arguments follow the parent's parameter order, not slot order: slot 7 is the divider, slot 3
	 * mark-all-read, slot 4 delete-all and slot 2 the empty message.
	 */
	private NotificationCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.view.View) bindings[7]
			, (androidx.constraintlayout.widget.Group) bindings[6]
			, (androidx.constraintlayout.widget.Guideline) bindings[5]
			, (androidx.recyclerview.widget.RecyclerView) bindings[1]
			, (android.widget.TextView) bindings[3]
			, (android.widget.TextView) bindings[4]
			, (android.widget.TextView) bindings[2]
			);

		this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.recyclerView.setTag(null);
		this.markAllReadButton.setTag(null);
		this.deleteAllButton.setTag(null);
		this.emptyMessage.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}

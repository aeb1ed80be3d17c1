/*
 * Binds one allocation row of the offline transfer screen. Title, subtitles, labor-code text,
 * status and action icons and the row background all come from an AllocationViewModel, while
 * clicks call back into an OfflineTransferFragment. Setters store a variable, set its dirty bit
 * and request a rebind. executeBindings then snapshots the flags, computes values only for the
 * groups whose bits are set and applies them to the views. The icon, action icon and row long
 * press use indexed listeners that route to _internalCallbackOnClick and handleLongClick; the
 * row's plain click uses the supplied clickListener directly.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import com.welnolor.wiselymobile.R;
import com.galratra.android.selrator.ui.transfer.OfflineTransferFragment;
import com.galratra.android.selrator.viewmodel.AllocationViewModel;
import ui.listeners.IndexedClickListener;
import ui.listeners.IndexedLongClickListener;

public class OfflineTransferFragmentBindingImpl extends TransferDetailBinding implements IndexedClickListener.ClickHandler, IndexedLongClickListener.LongClickHandler {

    /**
     * No includes and no id map: all eleven views are found purely by their binding slots.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final android.widget.LinearLayout linearLayout;
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    /**
     * Three indexed callbacks: id 3 for the icon click, id 2 for the action icon click, id 1 for
     * the row long press.
     */
    private final android.view.View.OnClickListener onClickCallback;
    private final android.view.View.OnLongClickListener onLongClickCallback;
    private final android.view.View.OnClickListener onSecondClickCallback;
    // dirty bits: 0x1 fragment, 0x2 isCompleted, 0x4 clickListener, 0x8 viewModel, 0x10 hasAttachment, 0x20 all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public OfflineTransferFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private OfflineTransferFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ImageView) bindings[10]
        );
        this.detailText.setTag(null);
        this.dateText.setTag(null);
        this.icon.setTag(null);
        this.linearLayout = (android.widget.LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.constraintLayout.setTag(null);
        this.actionIcon.setTag(null);
        this.arrowIcon.setTag(null);
        this.statusIcon.setTag(null);
        this.statusText.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // The numbers are the callback ids checked in _internalCallbackOnClick; handleLongClick
        // ignores its id.
        this.onClickCallback = new IndexedClickListener(this, 3);
        this.onLongClickCallback = new IndexedLongClickListener(this, 1);
        this.onSecondClickCallback = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the 0x20 bit is set, but every mask in executeBindings includes it, so a full
            // refresh recomputes every group and reattaches the three indexed callbacks.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each id pairs with the property id its setter passes to notifyPropertyChanged; an
        // unknown id returns false and changes nothing. The boolean casts for ids 44 and 55 throw
        // if given null or a non-Boolean value.
        if (8 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else if (44 == variableId) {
            setHasAttachment((boolean) variable);
        } else if (15 == variableId) {
            setFragment((OfflineTransferFragment) variable);
        } else if (57 == variableId) {
            setViewModel((AllocationViewModel) variable);
        } else if (55 == variableId) {
            setCompleted((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Bit 0x4 is read only in the 0x24 mask, so a new listener reattaches the row's click
        // listener without recomputing the view-model texts.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setHasAttachment(boolean hasAttachment) {
        // The value goes into isCompleted under bit 0x2, so in executeBindings it decides whether
        // icon or arrowIcon is shown.
        this.isCompleted = hasAttachment;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setFragment(OfflineTransferFragment Fragment) {
        // The fragment is not read in executeBindings, since bit 0x1 appears in no mask there; the
        // callbacks read the field when a click arrives.
        this.fragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setViewModel(AllocationViewModel ViewModel) {
        // Bit 0x8 triggers the view-model group: texts, enabled states, status visibilities and
        // the background.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void setCompleted(boolean Completed) {
        // Stored in hasAttachment under bit 0x10, which drives actionIcon visibility.
        this.hasAttachment = Completed;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so setter calls during this pass set fresh
        // bits and request another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean isCompleted = this.isCompleted;
        android.view.View.OnClickListener clickListener = this.clickListener;
        AllocationViewModel viewModel = this.viewModel;
        boolean hasAttachment = this.hasAttachment;

        // Example: after setHasAttachment(true) the flags are 0x2, and 0x2 & 0x22 is nonzero, so
        // icon becomes VISIBLE and arrowIcon GONE; with false the two swap. When neither bit is
        // set the values stay 0, and the later 0x22 check keeps them from being applied.
        long completedDirty = dirtyFlags & 0x22L;
        int iconVisibility;
        int arrowIconVisibility;
        if (completedDirty != 0L) {
            if (completedDirty != 0L) {
                if (isCompleted) {
                    dirtyFlags = dirtyFlags | 0x8000L | 0x20000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x4000L | 0x10000L;
                }
            }
            iconVisibility = isCompleted ? View.VISIBLE : View.GONE;
            arrowIconVisibility = isCompleted ? View.GONE : View.VISIBLE;
        } else {
            arrowIconVisibility = 0;
            iconVisibility = 0;
        }

        // Mask 0x28 means viewModel changed or full refresh. A null viewModel yields null texts,
        // unlocked and not home. Title and subtitles are then cleared, both text views disabled,
        // statusIcon and statusText hidden and the disabled-background border used.
        long viewModelDirty = dirtyFlags & 0x28L;
        Spannable viewModelLaborCodeSpannable = null;
        boolean viewModelIsLocked;
        int statusTextVisibility;
        Drawable backgroundDrawable;
        int statusIconVisibility;
        Spannable viewModelParenthesizedLaborCode;
        Spannable viewModelShortNameSpannable;
        String viewModelTypeShortName;
        if (viewModelDirty != 0L) {
            boolean viewModelIsHome2;
            if (viewModel != null) {
                viewModelParenthesizedLaborCode = viewModel.getParenthesizedLaborCode();
                viewModelIsHome2 = viewModel.getHome();
                viewModelShortNameSpannable = viewModel.getShortNameSpannable();
                viewModelTypeShortName = viewModel.getTypeShortName();
                viewModelLaborCodeSpannable = viewModel.getLaborCodeValue();
                viewModelIsLocked = viewModel.getLocked();
            } else {
                viewModelParenthesizedLaborCode = null;
                viewModelShortNameSpannable = null;
                viewModelTypeShortName = null;
                viewModelIsLocked = false;
                viewModelIsHome2 = false;
            }
            if (viewModelDirty != 0L) {
                dirtyFlags |= viewModelIsHome2 ? 128L : 64L;
            }
            if ((dirtyFlags & 0x28L) != 0L) {
                dirtyFlags |= viewModelIsLocked ? 8192L : 4096L;
            }
            statusIconVisibility = viewModelIsHome2 ? View.VISIBLE : View.GONE;
            // Locked rows get border_line and unlocked ones border_line_disabled_background; the
            // drawable is loaded with the row's context on each pass through this branch.
            backgroundDrawable = AppCompatResources.getDrawable(constraintLayout.getContext(),
                    viewModelIsLocked ? R.drawable.border_line : R.drawable.border_line_disabled_background);
            // A null or empty labor code counts as absent: length 0 is not above 0, so statusText
            // is hidden. For a code of length 3 it is shown.
            boolean hasLaborCode = (viewModelLaborCodeSpannable != null ? viewModelLaborCodeSpannable.length() : 0) > 0;
            if ((dirtyFlags & 0x28L) != 0L) {
                dirtyFlags |= hasLaborCode ? 2048L : 1024L;
            }
            statusTextVisibility = hasLaborCode ? View.VISIBLE : View.GONE;
        } else {
            viewModelParenthesizedLaborCode = null;
            viewModelShortNameSpannable = null;
            viewModelTypeShortName = null;
            backgroundDrawable = null;
            viewModelLaborCodeSpannable = null;
            viewModelIsLocked = false;
            statusIconVisibility = 0;
            statusTextVisibility = 0;
        }

        // Mask 0x30: attachment flag changed or full refresh.
        long attachmentDirty = dirtyFlags & 0x30L;
        int actionIconVisibility;
        if (attachmentDirty != 0L) {
            if (attachmentDirty != 0L) {
                dirtyFlags |= hasAttachment ? 512L : 256L;
            }
            actionIconVisibility = hasAttachment ? View.VISIBLE : View.GONE;
        } else {
            actionIconVisibility = 0;
        }

        // Each apply block uses the same mask as its compute block, so values defaulted to null or
        // 0 in an untaken branch are never written to the views.
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.title, viewModelShortNameSpannable);
            // Both detailText and subtitle are enabled only for locked rows and both show the type
            // short name, while dateText shows the labor-code value.
            this.detailText.setEnabled(viewModelIsLocked);
            TextViewBindingAdapter.setText(this.detailText, viewModelTypeShortName);
            TextViewBindingAdapter.setText(this.subtitle, viewModelTypeShortName);
            this.subtitle.setEnabled(viewModelIsLocked);
            this.statusIcon.setVisibility(statusIconVisibility);
            TextViewBindingAdapter.setText(this.dateText, viewModelLaborCodeSpannable);
            TextViewBindingAdapter.setText(this.statusText, viewModelParenthesizedLaborCode);
            this.statusText.setVisibility(statusTextVisibility);
            ViewBindingAdapter.setBackground(this.constraintLayout, backgroundDrawable);
        }
        // Indexed callbacks are attached only on a full refresh, since they never change after
        // construction.
        if ((dirtyFlags & 0x20L) != 0) {
            this.icon.setOnClickListener(this.onClickCallback);
            this.actionIcon.setOnClickListener(this.onSecondClickCallback);
            this.constraintLayout.setOnLongClickListener(this.onLongClickCallback);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.icon.setVisibility(iconVisibility);
            this.arrowIcon.setVisibility(arrowIconVisibility);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.actionIcon.setVisibility(actionIconVisibility);
        }
        // The row's plain click is reset on a listener change or full refresh; a null listener
        // clears it.
        if ((dirtyFlags & 0x24L) != 0) {
            this.constraintLayout.setOnClickListener(clickListener);
        }
    }

    /**
     * Only one long-click callback exists, so callbackId is not checked. The type-code click is
     * reported to the fragment only when both fragment and viewModel are set; otherwise the result
     * is false.
     */
    @Override
    public final boolean handleLongClick(int callbackId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        OfflineTransferFragment fragment = this.fragment;
        AllocationViewModel viewModel = this.viewModel;
        boolean result = false;

        if (fragment != null && viewModel != null) {
            result = fragment.onTypeCodeClicked(callbackArg_0, viewModel.getTypeShortName());
        }

        return result;
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
        // Id 2 comes from the action icon and reports a type-code change; id 3 comes from the icon
        // and reports a labor allocation change. Both read fragment and viewModel once into locals
        // and do nothing if either is null; unknown ids are ignored.
        switch (callbackId) {
            case 2:
                {
                    // localize variables for thread safety
                    OfflineTransferFragment fragment = this.fragment;
                    AllocationViewModel viewModel = this.viewModel;

                    if (fragment != null && viewModel != null) {
                        fragment.onTypeCodeChanged(viewModel.getTypeShortName(), viewModel.getTypeCodeValue());
                    }
                }
                break;
            case 3:
                {
                    // localize variables for thread safety
                    OfflineTransferFragment fragment = this.fragment;
                    AllocationViewModel viewModel = this.viewModel;

                    if (fragment != null && viewModel != null) {
                        // The allocation code, type code and parent allocation are read from the
                        // view model at click time, not taken from the last binding pass.
                        fragment.onLaborAllocationChanged(viewModel.getAllocationCodeValue(),
                                viewModel.getTypeCodeValue(), viewModel.getParentAllocation());
                    }
                }
                break;
        }
    }
}

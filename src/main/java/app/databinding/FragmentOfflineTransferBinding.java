/*
 * Binds the offline transfer screen: each typed setter stores a value, sets its dirty bit and
 * requests a rebind, and executeBindings then updates only the views whose inputs changed. The
 * dirty state lives in mDirtyFlags, is always touched under the object's lock, and each pass takes
 * a snapshot and zeroes it first. The clock texts are observed, while view model values are read
 * once per pass, so a change inside the view model shows only after setViewModel or invalidateAll.
 * Click listeners and the visibility of the recent list are copied straight from the stored
 * fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.wiselymobile.R;
import com.galratra.android.selrator.viewmodel.OfflineTransferViewModel;
import com.galratra.android.selrator.viewmodel.SelraTorClockViewModel;

/**
 * Binds fragment_offline_transfer. The clock's three texts are observed fields (local fields 0 to
 * 2), so the clock ticks without a rebind from outside. Dirty bits: 0x1 date, 0x2 time, 0x4 am/pm,
 * 0x8 clockViewModel, 0x10 viewModel, 0x20 onAddTransferClick, 0x40 onQrCodeClick,
 * 0x80 onToggleRecents, 0x100 hasRecentTransfers, 0x200 all.
 */
public class FragmentOfflineTransferBinding extends BaseOfflineTransferBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.labor_allocation_list, 1);
        sViewsWithIds.put(R.id.recent_transfer_list, 2);
        sViewsWithIds.put(R.id.recent_scroller, 3);
        sViewsWithIds.put(R.id.transfer_date_text, 4);
        sViewsWithIds.put(R.id.transfer_time_text, 5);
        sViewsWithIds.put(R.id.transfer_am_pm_text, 6);
        sViewsWithIds.put(R.id.transfer_submit_button, 7);
        sViewsWithIds.put(R.id.transfer_qr_button, 8);
        sViewsWithIds.put(R.id.recent_transfers_title, 9);
    }

    private final CoordinatorLayout rootLayout;
    private final TextView dateText;
    private final TextView timeText;
    private final TextView amPmText;
    private final Button submitButton;
    private final Button qrButton;
    private final TextView recentTitle;
    /**
     * Begins with every bit set, so every mask in executeBindings matches on the first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentOfflineTransferBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root at 0 and the nine ids listed above at 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentOfflineTransferBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are reserved for the date, time and am/pm observables registered in
        // executeBindings.
        super(bindingComponent, root, 3
                , (RecyclerView) bindings[1]
                , (RecyclerView) bindings[2]
                , (LinearLayout) bindings[3]
        );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dateText = (TextView) bindings[4];
        this.timeText = (TextView) bindings[5];
        this.amPmText = (TextView) bindings[6];
        this.submitButton = (Button) bindings[7];
        this.qrButton = (Button) bindings[8];
        this.recentTitle = (TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 alone is enough because every test in executeBindings includes it.
            mDirtyFlags = 0x200L;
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
        // Every variable must come through the typed setters; a call by variable id always returns
        // false.
        return false;
    }

    @Override
    public void setClockViewModel(SelraTorClockViewModel clockViewModel) {
        this.mClockViewModel = clockViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        // The bits are ORed together, so several setter calls made before the next pass merge into
        // a single pass.
        super.requestRebind();
    }

    @Override
    public void setViewModel(OfflineTransferViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        super.requestRebind();
    }

    @Override
    public void setOnAddTransferClick(View.OnClickListener onAddTransferClick) {
        this.mOnAddTransferClick = onAddTransferClick;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        super.requestRebind();
    }

    @Override
    public void setOnQrCodeClick(View.OnClickListener onQrCodeClick) {
        this.mOnQrCodeClick = onQrCodeClick;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        super.requestRebind();
    }

    @Override
    public void setOnToggleRecents(View.OnClickListener onToggleRecents) {
        this.mOnToggleRecents = onToggleRecents;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        super.requestRebind();
    }

    @Override
    public void setHasRecentTransfers(Boolean hasRecentTransfers) {
        this.mHasRecentTransfers = hasRecentTransfers;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change in one of the clock's texts marks its own bit; 0, 1 and 2 are date, time, am/pm.
        if (localFieldId >= 0 && localFieldId <= 2) {
            synchronized (this) {
                // Example: a new time string arrives on local field 1, so bit 0x2 is set; in the
                // next pass 0x2 & 0x20f is nonzero and the clock texts refresh, while 0x2 & 0x210
                // is zero and the view model block is skipped.
                mDirtyFlags |= 1L << localFieldId;
            }
            // Returning true reports the change as relevant; any other local id returns false.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the flags under one lock means that a change arriving during the
            // pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read into locals once, so every block in this pass uses the same objects.
        SelraTorClockViewModel clockViewModel = mClockViewModel;
        OfflineTransferViewModel viewModel = mViewModel;

        // 0x20f is the three clock text bits, the clock view model bit 0x8 and the full refresh
        // bit 0x200.
        if ((dirtyFlags & 0x20fL) != 0) {
            ObservableField<String> date = clockViewModel != null ? clockViewModel.getDateText() : null;
            ObservableField<String> time = clockViewModel != null ? clockViewModel.getTimeText() : null;
            ObservableField<String> amPm = clockViewModel != null ? clockViewModel.getAmPmText() : null;
            // Re-registering on each clock change moves observation to the current view model's
            // fields; a null clock view model gives null observables, so all three texts are set
            // to null.
            updateRegistration(0, date);
            updateRegistration(1, time);
            updateRegistration(2, amPm);
            TextViewBindingAdapter.setText(this.dateText, date != null ? date.get() : null);
            TextViewBindingAdapter.setText(this.timeText, time != null ? time.get() : null);
            TextViewBindingAdapter.setText(this.amPmText, amPm != null ? amPm.get() : null);
        }
        if ((dirtyFlags & 0x210L) != 0) {
            // The QR button follows the view model: its text, and shown only while the QR feature
            // is on and some allocation holds a code.
            TextViewBindingAdapter.setText(this.qrButton, viewModel != null ? viewModel.getQrButtonText() : null);
            // Without a view model the button is hidden with GONE.
            this.qrButton.setVisibility(viewModel != null ? viewModel.getQrVisibility() : View.GONE);
            TextViewBindingAdapter.setText(this.recentTitle, viewModel != null ? viewModel.getRecentTransfersTitle() : null);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            // Each listener block runs on its own bit or on 0x200; a null listener is installed as
            // it is, leaving the view without a click handler.
            this.submitButton.setOnClickListener(mOnAddTransferClick);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            this.qrButton.setOnClickListener(mOnQrCodeClick);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            this.recentTitle.setOnClickListener(mOnToggleRecents);
        }
        // 0x300 is the hasRecentTransfers bit 0x100 plus the full refresh bit.
        if ((dirtyFlags & 0x300L) != 0) {
            // A null answer counts as no recent transfers.
            this.recentScroller.setVisibility(ViewDataBinding.safeUnbox(mHasRecentTransfers) ? View.VISIBLE : View.GONE);
        }
    }
}

/*
 * Declares the public face of the offline transfer screen's binding: three views that callers
 * reach directly, six bindable values, and inflate methods. Each value has an abstract setter,
 * left to the subclass so it can mark its own dirty bit and schedule a rebind, and a concrete
 * getter here that returns the stored field. The getters only read what a setter last stored, so
 * each returns null until its matching setter runs.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.wiselymobile.R;
import com.galratra.android.selrator.viewmodel.OfflineTransferViewModel;
import com.galratra.android.selrator.viewmodel.SelraTorClockViewModel;

/**
 * Binding of fragment_offline_transfer: the clock, the allocation list, the submit and QR buttons
 * and the recent transfers bottom sheet. The implementation is FragmentOfflineTransferBinding.
 */
public abstract class BaseOfflineTransferBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView laborAllocationList;

  @NonNull
  public final RecyclerView recentTransferList;

  /**
   * Its visibility is what the hasRecentTransfers value drives.
   */
  @NonNull
  public final LinearLayout recentScroller;

  /**
   * Written only by the subclass setters; the binding pass reads them after those setters mark
   * them dirty.
   */
  protected SelraTorClockViewModel mClockViewModel;
  protected OfflineTransferViewModel mViewModel;
  protected View.OnClickListener mOnAddTransferClick;
  protected View.OnClickListener mOnQrCodeClick;
  protected View.OnClickListener mOnToggleRecents;
  /**
   * Nullable because it is boxed; the subclass turns null into false before it uses the value.
   */
  protected Boolean mHasRecentTransfers;

  protected BaseOfflineTransferBinding(Object bindingComponent, View root, int localFieldCount,
      RecyclerView laborAllocationList, RecyclerView recentTransferList, LinearLayout recentScroller) {
    super(bindingComponent, root, localFieldCount);
    this.laborAllocationList = laborAllocationList;
    this.recentTransferList = recentTransferList;
    this.recentScroller = recentScroller;
  }

  public abstract void setClockViewModel(@Nullable SelraTorClockViewModel clockViewModel);

  public abstract void setViewModel(@Nullable OfflineTransferViewModel viewModel);

  public abstract void setOnAddTransferClick(@Nullable View.OnClickListener onAddTransferClick);

  public abstract void setOnQrCodeClick(@Nullable View.OnClickListener onQrCodeClick);

  public abstract void setOnToggleRecents(@Nullable View.OnClickListener onToggleRecents);

  public abstract void setHasRecentTransfers(@Nullable Boolean hasRecentTransfers);

  @Nullable
  public SelraTorClockViewModel getClockViewModel() {
    return mClockViewModel;
  }

  @Nullable
  public OfflineTransferViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public View.OnClickListener getOnAddTransferClick() {
    return mOnAddTransferClick;
  }

  @Nullable
  public View.OnClickListener getOnQrCodeClick() {
    return mOnQrCodeClick;
  }

  @Nullable
  public View.OnClickListener getOnToggleRecents() {
    return mOnToggleRecents;
  }

  @Nullable
  public Boolean getHasRecentTransfers() {
    return mHasRecentTransfers;
  }

  @NonNull
  public static BaseOfflineTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the runtime's default component; the other overload takes one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaseOfflineTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because the runtime creates FragmentOfflineTransferBinding, a subclass, for
    // fragment_offline_transfer.
    return ((BaseOfflineTransferBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_offline_transfer, root, attachToRoot, component));
  }
}

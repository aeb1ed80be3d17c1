/*
 * Abstract data binding for the offline-transfer QR scan layout: it holds the inflated
 * BarcodeReaderView and declares setFragment for the fragment variable. The static inflate methods
 * build the concrete binding through data binding's layout lookup. getFragment reads back
 * mFragment, which only a subclass assigns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.wiselymobile.R;
import com.galratra.android.selrator.ui.qrcode.OfflineTransferQRScannerFragment;
import com.github.wrdlbrnft.betterbarcodes.views.reader.BarcodeReaderView;

/**
 * Binding of fragment_offline_transfer_qrscan: the barcode reader by id and the fragment variable.
 * The implementation is BarcodeReaderBinding.
 */
public abstract class FragmentOfflineTransferQrscanBinding extends ViewDataBinding {
  @NonNull
  public final BarcodeReaderView barcodeReader;

  /**
   * Nothing in this class assigns it, so getFragment returns null unless a subclass stores a value
   * here.
   */
  protected OfflineTransferQRScannerFragment mFragment;

  protected FragmentOfflineTransferQrscanBinding(Object bindingComponent, View root, int localFieldCount,
      BarcodeReaderView barcodeReader) {
    super(bindingComponent, root, localFieldCount);
    this.barcodeReader = barcodeReader;
  }

  public abstract void setFragment(@Nullable OfflineTransferQRScannerFragment fragment);

  @Nullable
  public OfflineTransferQRScannerFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentOfflineTransferQrscanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the app-wide default component from
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOfflineTransferQrscanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast relies on the binding registered for this layout being this type; any other binding
    // class fails with ClassCastException.
    return ((FragmentOfflineTransferQrscanBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_offline_transfer_qrscan, root, attachToRoot, component));
  }
}

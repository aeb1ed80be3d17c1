/*
 * Abstract data binding for the QR scan layout: it exposes the inflated BarcodeReaderView and
 * declares setFragment for the QrScannerFragment variable. The protected fragment field has no
 * getter, so only a subclass reads or writes it.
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
import com.galratra.android.qr.ui.QrScannerFragment;
import com.github.wrdlbrnft.betterbarcodes.views.reader.BarcodeReaderView;

/**
 * Binding of fragment_qrscan: the barcode reader by id and the fragment variable. The
 * implementation is QrScannerFragmentBinding.
 */
public abstract class FragmentQrscanBinding extends ViewDataBinding {
  @NonNull
  public final BarcodeReaderView barcodeReader;

  protected QrScannerFragment fragment;

  /**
   * localFieldCount goes to ViewDataBinding unchanged; the reader view is handed in by the caller
   * rather than looked up here.
   */
  protected FragmentQrscanBinding(Object bindingComponent, View root, int localFieldCount,
      BarcodeReaderView barcodeReader) {
    super(bindingComponent, root, localFieldCount);
    this.barcodeReader = barcodeReader;
  }

  public abstract void setFragment(@Nullable QrScannerFragment fragment);

  @NonNull
  public static FragmentQrscanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentQrscanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // inflateInternal inflates fragment_qrscan with the given component; when attachToRoot is true
    // the inflated tree is added to root.
    return ((FragmentQrscanBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_qrscan, root, attachToRoot, component));
  }
}

/*
 * Abstract data binding for the QR code viewer layout: it holds the barcode ImageView for callers
 * and builds instances by inflating that layout through the data binding runtime.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.wiselymobile.R;

/**
 * Base class for the QR code viewer layout. It exposes the barcode image; instances come from
 * inflate, which casts the result of inflating qr_code_viewer.
 */
public abstract class BaseBarcodeImageBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the mapped views and never reassigned.
   */
  public final @NonNull ImageView barcodeImage;

  protected BaseBarcodeImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView barcodeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barcodeImage = barcodeImage;
  }

  @NonNull
  public static BaseBarcodeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseBarcodeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the runtime returning BarcodeImageBinding, the subclass for
    // qr_code_viewer, when it inflates this layout.
    return ((BaseBarcodeImageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.qr_code_viewer, root, attachToRoot, component));
  }
}

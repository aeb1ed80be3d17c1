/*
 * Abstract data binding for the PDF page layout; it exposes the page ImageView and creates
 * bindings by inflating fragment_pdflayout.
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
 * Base class for one PDF page of the pager (fragment_pdflayout). It exposes the page image;
 * instances come from inflate.
 */
public abstract class BaseBarcodeImageOnlyBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the mapped views by BarcodeImageOnlyBinding and fixed for the binding's
   * life.
   */
  public final @NonNull ImageView pageImage;

  protected BaseBarcodeImageOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView pageImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageImage = pageImage;
  }

  @NonNull
  public static BaseBarcodeImageOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component on; both overloads end in the same inflateInternal
    // call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseBarcodeImageOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns BarcodeImageOnlyBinding, the binding for fragment_pdflayout, which
    // extends this class, so the cast succeeds.
    return ((BaseBarcodeImageOnlyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pdflayout, root, attachToRoot, component));
  }
}

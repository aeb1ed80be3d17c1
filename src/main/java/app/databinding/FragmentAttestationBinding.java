/*
 * Abstract binding for the attestation fragment layout, holding a linear layout and a submit
 * button plus two bound variables, a view model and a click listener. Concrete subclasses
 * implement the two setters, and the protected mViewModel and mClickListener fields are declared
 * here for them. The static inflate methods build the binding from fragment_attestation through
 * the data-binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.wiselymobile.R;
import com.galratra.android.selrator.viewmodel.AttestationViewModel;

public abstract class FragmentAttestationBinding extends ViewDataBinding {
  public final LinearLayout linearLayout;

  public final Button submitButton;

  protected AttestationViewModel mViewModel;

  protected View.OnClickListener mClickListener;

  protected FragmentAttestationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, Button submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.submitButton = submitButton;
  }

  public abstract void setViewModel(AttestationViewModel viewModel);

  public abstract void setClickListener(View.OnClickListener clickListener);

  public static FragmentAttestationBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAttestationBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentAttestationBinding>inflateInternal(inflater, R.layout.fragment_attestation, root, attachToRoot, component);
  }
}

/*
 * Abstract binding for the punch button layout, exposing its single Button. The static inflate
 * methods inflate punch_button_layout through the data-binding library, which returns the concrete
 * subclass. The three-argument form supplies the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.wiselymobile.R;

public abstract class PunchButtonLayoutBinding extends ViewDataBinding {
  public final Button button;

  protected PunchButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  public static PunchButtonLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PunchButtonLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<PunchButtonLayoutBinding>inflateInternal(inflater, R.layout.punch_button_layout, root, attachToRoot, component);
  }
}

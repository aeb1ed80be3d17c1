/*
 * Abstract binding for the code selection layout, giving callers its list and its progress row.
 * Instances come either from inflate, which creates the views, or from bind, which attaches a
 * binding to views already inflated from fragment_offline_transfer_code_selection.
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

/**
 * Binding of fragment_offline_transfer_code_selection: the code list and the progress row shown
 * while a selection is being applied. The implementation is TransferProgressBinding.
 */
public abstract class BaseTransferProgressBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Held as a plain view reference; nothing in this class changes it.
   */
  @NonNull
  public final LinearLayout transferprogress;

  protected BaseTransferProgressBinding(Object bindingComponent, View root, int localFieldCount,
      RecyclerView recyclerView, LinearLayout transferprogress) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
    this.transferprogress = transferprogress;
  }

  @NonNull
  public static BaseTransferProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, as the one-argument bind below also does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaseTransferProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return ((BaseTransferProgressBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_offline_transfer_code_selection, root, attachToRoot, component));
  }

  @NonNull
  public static BaseTransferProgressBinding bind(@NonNull View view) {
    // For a view tree that already exists; the default component is passed on.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaseTransferProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // The static bind inherited from ViewDataBinding produces the binding for this layout on the
    // given view, and the cast assumes the view was inflated from this layout.
    return (BaseTransferProgressBinding)bind(component, view, R.layout.fragment_offline_transfer_code_selection);
  }
}

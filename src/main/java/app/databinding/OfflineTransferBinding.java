/*
 * Base data binding for an offline transfer view with a title, an icon and a detail text. It
 * stores those views and holds the click listener, allocation view model, fragment and lock flag
 * that subclass setters assign.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galratra.android.selrator.ui.transfer.OfflineTransferFragment;
import com.galratra.android.selrator.viewmodel.AllocationViewModel;

public abstract class OfflineTransferBinding extends ViewDataBinding {

    public final TextView titleText;
    public final ImageView icon;
    public final TextView detailText;
    protected View.OnClickListener mClickListener;
    protected AllocationViewModel mViewModel;
    protected OfflineTransferFragment mFragment;
    /**
     * Defaults to false until a subclass setter stores a value.
     */
    protected boolean mIsLocked;

    protected OfflineTransferBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, ImageView icon,
                                     TextView detailText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.icon = icon;
        this.detailText = detailText;
    }

    public abstract void setIsLocked(boolean isLocked);

    /**
     * The getters return the stored fields: null for the objects and false for the flag before any
     * setter runs.
     */
    public boolean getIsLocked() {
        return mIsLocked;
    }

    public AllocationViewModel getViewModel() {
        return mViewModel;
    }

    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public abstract void setViewModel(AllocationViewModel viewModel);

    public abstract void setClickListener(View.OnClickListener clickListener);
}

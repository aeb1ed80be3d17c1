package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galratra.android.selrator.ui.transfer.OfflineTransferFragment;
import com.galratra.android.selrator.viewmodel.AllocationViewModel;

public abstract class OfflineTransferBinding extends ViewDataBinding {

    public final TextView title;
    public final ImageView icon;
    public final TextView subtitle;
    protected View.OnClickListener clickListener;
    protected AllocationViewModel viewModel;
    protected OfflineTransferFragment fragment;
    /**
     * Stays false until the subclass setter stores a value. The view fields are fixed in the
     * constructor.
     */
    protected boolean offlineClockQrEnabled;

    protected OfflineTransferBinding(Object bindingComponent, View root, int localFieldCount, TextView title, ImageView icon,
                                     TextView subtitle) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
    }

    public abstract void setOfflineClockQrEnabled(boolean offlineClockQrEnabled);

    public abstract void setViewModel(AllocationViewModel viewModel);

    public abstract void setClickListener(View.OnClickListener clickListener);
}

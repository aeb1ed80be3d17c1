/*
 * Declares a binding exposing nine views, four text and five image, and five variables: two
 * booleans, a click listener, an OfflineTransferFragment and an AllocationViewModel. Subclasses
 * implement the setters and store into the protected fields; the getters here only read those
 * fields, so each returns null or false until a setter has run.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galratra.android.selrator.ui.transfer.OfflineTransferFragment;

public abstract class TransferDetailBinding extends ViewDataBinding {
    /**
     * Returned by getHasAttachment; false until a subclass setter writes it.
     */
    protected boolean isCompleted;
    @NonNull
    public final TextView title;
    /**
     * Listener for a subclass to attach to its views; getClickListener returns it as stored, null
     * until set.
     */
    protected View.OnClickListener clickListener;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final ImageView actionIcon;
    @NonNull
    public final TextView dateText;
    protected OfflineTransferFragment fragment;
    protected com.galratra.android.selrator.viewmodel.AllocationViewModel viewModel;
    @NonNull
    public final TextView statusText;
    /**
     * Returned by getCompleted; false until a subclass setter writes it.
     */
    protected boolean hasAttachment;
    @NonNull
    public final ImageView arrowIcon;
    /**
     * Each view argument is stored once in a final field; the parameter order fixes which view
     * each field names, so subclasses must pass them in that order.
     */
    protected TransferDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title
        , ImageView icon
        , TextView subtitle
        , TextView detailText
        , ImageView statusIcon
        , ImageView actionIcon
        , TextView dateText
        , TextView statusText
        , ImageView arrowIcon
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
        this.detailText = detailText;
        this.statusIcon = statusIcon;
        this.actionIcon = actionIcon;
        this.dateText = dateText;
        this.statusText = statusText;
        this.arrowIcon = arrowIcon;
    }
    public abstract void setCompleted(boolean completed);
    // The implementation stores completed in the field hasAttachment and hasAttachment in isCompleted.
    public boolean getCompleted() {
        return hasAttachment;
    }
    public boolean getHasAttachment() {
        return isCompleted;
    }
    @Nullable
    public OfflineTransferFragment getFragment() {
        return fragment;
    }
    @Nullable
    public com.galratra.android.selrator.viewmodel.AllocationViewModel getViewModel() {
        return viewModel;
    }
    @Nullable
    public View.OnClickListener getClickListener() {
        return clickListener;
    }
    public abstract void setFragment(@Nullable OfflineTransferFragment fragment);
    public abstract void setHasAttachment(boolean hasAttachment);
    public abstract void setViewModel(@Nullable com.galratra.android.selrator.viewmodel.AllocationViewModel viewModel);
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}

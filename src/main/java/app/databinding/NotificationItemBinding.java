/*
 * Base data binding for one notification list item. It stores the views that a concrete subclass
 * finds in the inflated layout as public final fields, and holds the layout variables in protected
 * fields that subclass setters fill. The subclass decides when a changed variable leads to a
 * rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.galratra.android.notificationcenter.ui.NotificationCenterFragment;
import com.galratra.android.notificationcenter.viewmodels.NotificationItemViewModel;

public abstract class NotificationItemBinding extends ViewDataBinding {
    public final RelativeLayout clipBackground;
    public final RelativeLayout swipeContainer;
    public final LinearLayout contentLayout;
    public final Guideline guideline;
    public final TextView bodyView;
    public final ImageView iconView;
    public final TextView dateView;
    public final TextView titleView;
    public final ImageView trashIcon;
    public final View separatorView;
    /**
     * Layout variables; they stay null until a subclass setter stores them.
     */
    protected View.OnClickListener clickListener;
    protected NotificationItemViewModel viewModel;
    protected NotificationCenterFragment fragment;

    protected NotificationItemBinding(Object bindingComponent, View root, int localFieldCount,
            RelativeLayout clipBackground,
            RelativeLayout swipeContainer,
            LinearLayout contentLayout,
            Guideline guideline,
            TextView bodyView,
            ImageView iconView,
            TextView dateView,
            TextView titleView,
            ImageView trashIcon,
            View separatorView) {
        super(bindingComponent, root, localFieldCount);
        this.clipBackground = clipBackground;
        this.swipeContainer = swipeContainer;
        this.contentLayout = contentLayout;
        this.guideline = guideline;
        this.bodyView = bodyView;
        this.iconView = iconView;
        this.dateView = dateView;
        this.titleView = titleView;
        this.trashIcon = trashIcon;
        this.separatorView = separatorView;
    }

    /**
     * Implementations store the view model; NotificationItemSwipeBinding also marks its bindings
     * dirty and requests a rebind so the item's text, icon and visibility follow it.
     */
    public abstract void setViewModel(NotificationItemViewModel viewModel);

    /**
     * In NotificationItemSwipeBinding the fragment is the object that item clicks are reported to.
     */
    public abstract void setFragment(NotificationCenterFragment fragment);
}

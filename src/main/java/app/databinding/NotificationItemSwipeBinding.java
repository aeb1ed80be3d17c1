/*
 * Binds a swipeable notification row. The constructor pulls its views out of the inflated layout,
 * the setters store the fragment and view model and mark dirty bits, and executeBindings later
 * copies view-model values into the views. In dirtyFlags, bit 0x1 marks the fragment, 0x4 the view
 * model and 0x8 a full refresh set by invalidateAll; mask 0xc tests for either of the last two.
 * Row clicks go through an IndexedClickListener into _internalCallbackOnClick, which reads the
 * fragment and view model at click time and hands the notification to the fragment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnolor.wiselymobile.R;
import com.galratra.android.notificationcenter.ui.NotificationCenterFragment;
import com.galratra.android.notificationcenter.viewmodels.NotificationBindingsKtKt;
import com.galratra.android.notificationcenter.viewmodels.NotificationItemViewModel;
import com.galratra.android.notificationcenter.viewmodels.NotificationViewBindingsKtKt;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.listeners.IndexedClickListener;

public class NotificationItemSwipeBinding extends NotificationItemBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout's view ids to slots of the array that mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 7 to 10 are found by id. Slots 0 to 6 are tagged views: content root, delete text,
        // swipe container, icon, date, title and body. mapBindings gets 11 slots.
        sViewsWithIds.put(R.id.clipBackground, 7);
        sViewsWithIds.put(R.id.trash_icon, 8);
        sViewsWithIds.put(R.id.guideline2, 9);
        sViewsWithIds.put(R.id.separator, 10);
    }

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x8.
     */
    private long dirtyFlags = -1;
    private final TextView deleteText;
    private final View.OnClickListener callback;

    public NotificationItemSwipeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private NotificationItemSwipeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[7]
                , (RelativeLayout) bindings[2]
                , (LinearLayout) bindings[0]
                , (Guideline) bindings[9]
                , (TextView) bindings[6]
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (ImageView) bindings[8]
                , (View) bindings[10]
        );
        // The tags used to locate views are cleared once the views are held in fields.
        this.swipeContainer.setTag(null);
        this.contentLayout.setTag(null);
        this.deleteText = (TextView) bindings[1];
        this.deleteText.setTag(null);
        this.bodyView.setTag(null);
        this.iconView.setTag(null);
        this.dateView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Source id 1 is passed to the listener; _internalCallbackOnClick ignores it because this
        // row has a single click callback.
        callback = new IndexedClickListener(this, 1);
        // The 0x8 bit makes the first executeBindings attach the click listener and the delete
        // text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because a full refresh covers all pending changes.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        // Accepted ids: 15 sets the fragment, 8 the click listener and 57 the view model; any
        // other id returns false and stores nothing.
        if (15 == variableId) {
            setFragment((NotificationCenterFragment) variable);
            variableSet = true;
        } else if (8 == variableId) {
            setClickListener((View.OnClickListener) variable);
            variableSet = true;
        } else if (57 == variableId) {
            setViewModel((NotificationItemViewModel) variable);
            variableSet = true;
        }
        return variableSet;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        // Unlike the other setters, this sets no dirty bit and requests no rebind.
        this.clickListener = clickListener;
    }

    @Override
    public void setFragment(NotificationCenterFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            // executeBindings never tests bit 0x1, since the fragment is only read when a click
            // arrives; setting it still keeps hasPendingBindings true until the next pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setViewModel(NotificationItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 is part of mask 0xc, so the next executeBindings reloads every view-model
            // value.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentNotNull = false;
        // viewModel != null
        boolean viewModelNotNull = false;
        // fragment
        NotificationCenterFragment fragment = this.fragment;
        // viewModel
        NotificationItemViewModel viewModel = this.viewModel;
        // viewModel != null
        viewModelNotNull = (viewModel) != (null);
        // Clicks do nothing until both the view model and the fragment have been set.
        if (viewModelNotNull) {
            // fragment != null
            fragmentNotNull = (fragment) != (null);
            if (fragmentNotNull) {
                // viewModel.getNotification()
                fragment.onNotificationClicked(viewModel.getNotification());
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking the flags and clearing them under the lock means a setter that runs during
            // binding leaves its bit for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String receivedDate = null;
        int titleVisibility = 0;
        String title = null;
        String icon = null;
        boolean isRead = false;
        String text = null;
        NotificationItemViewModel viewModel = this.viewModel;
        boolean hasBody = false;
        boolean hasTitle = false;
        String body = null;
        int bodyVisibility = 0;
        boolean isUnread = false;

        if ((dirtyFlags & 0xcL) != 0) {
            // With a null view model the defaults remain: hasBody and hasTitle are false, so both
            // views are hidden, and isRead is false, so the text is set bold as unread.
            if (viewModel != null) {
                receivedDate = viewModel.getReceivedDate();
                hasBody = viewModel.getHasBody();
                body = viewModel.getBody();
                isRead = viewModel.getRead();
                title = viewModel.getTitle();
                icon = viewModel.getIcon();
                hasTitle = viewModel.getHasTitle();
                text = viewModel.getText();
            }

            if ((dirtyFlags & 0xcL) != 0) {
                if (hasBody) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (hasTitle) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // Example: hasBody true, hasTitle false and read false give a visible bold body and a
            // gone title.
            bodyVisibility = (hasBody) ? (View.VISIBLE) : (View.GONE);
            isUnread = !isRead;
            titleVisibility = (hasTitle) ? (View.VISIBLE) : (View.GONE);
        }
        // Bound only on a full refresh, because the click listener and the delete label do not
        // depend on the variables; the label is bound from the key AND_delete with the
        // R.string.delete text.
        if ((dirtyFlags & 0x8L) != 0) {
            this.swipeContainer.setOnClickListener(callback);
            NotificationBindingsKtKt.bindLocalizedText(this.deleteText, "AND_delete", this.deleteText.getResources().getString(R.string.delete));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The content description is set only when the build SDK level from getBuildSdkInt is
            // at least 4.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.swipeContainer.setContentDescription(text);
            }
            NotificationViewBindingsKtKt.setBold(this.bodyView, isUnread);
            TextViewBindingAdapter.setText(this.bodyView, body);
            this.bodyView.setVisibility(bodyVisibility);
            NotificationViewBindingsKtKt.setImageFromName(this.iconView, icon);
            TextViewBindingAdapter.setText(this.dateView, receivedDate);
            NotificationViewBindingsKtKt.setBold(this.titleView, isUnread);
            TextViewBindingAdapter.setText(this.titleView, title);
            this.titleView.setVisibility(titleVisibility);
        }
    }
}

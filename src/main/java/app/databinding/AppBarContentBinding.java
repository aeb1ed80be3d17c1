/*
 * Base data binding for a layout with an app bar, a fragment container and an included toolbar
 * title; it keeps the views that a concrete subclass passes in as public final fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarContentBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final FragmentContainerView fragmentContainer;
    /**
     * Nested binding of the included toolbar layout; NotificationNavToolbarBinding passes null
     * when that view is absent.
     */
    public final ToolbarTitleBinding toolbarTitle;

    protected AppBarContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   AppBarLayout appBar, FragmentContainerView fragmentContainer, ToolbarTitleBinding toolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.fragmentContainer = fragmentContainer;
        this.toolbarTitle = toolbarTitle;
    }
}

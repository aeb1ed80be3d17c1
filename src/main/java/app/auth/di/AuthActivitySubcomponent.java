/*
 * Activity-level injection scope: it injects AuthAppActivity, builds the fragment subcomponent
 * from an AuthFactory, and is created from AppComponent plus Activity.
 */
package app.auth.di;

import android.app.Activity;

import app.di.AppComponent;
import com.galratra.android.auth.ui.AuthAppActivity;

public interface AuthActivitySubcomponent {
    void inject(AuthAppActivity activity);

    AuthFragmentSubcomponent createFragmentSubcomponent(AuthFactory fragmentComponent);

    interface AuthActivitySubcomponentFactory {
        AuthActivitySubcomponent create(AppComponent injector, Activity activity);
    }
}

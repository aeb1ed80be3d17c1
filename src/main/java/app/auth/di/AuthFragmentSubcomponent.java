/*
 * Fragment-level injection scope that only injects AuthAppFragment instances.
 */
package app.auth.di;

import com.galratra.android.auth.ui.AuthAppFragment;

public interface AuthFragmentSubcomponent {
    void inject(AuthAppFragment fragment);
}

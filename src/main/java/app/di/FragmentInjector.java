/*
 * Contract for injecting a CordovaViewFragment, plus a factory building injectors from
 * AppComponent and Activity.
 */
package app.di;

import android.app.Activity;

import com.galratra.android.ui.CordovaViewFragment;

public interface FragmentInjector {
  void inject(CordovaViewFragment fragment);

  interface Factory {
    FragmentInjector create(AppComponent appComponent, Activity activity);
  }
}

/*
 * Declares per-activity injection: a Factory takes the application-wide AppComponent plus one
 * Activity and returns an injector that fills the members of three activity types.
 */
package app.di;

import android.app.Activity;

import com.galratra.android.ui.CordovaViewActivity;
import com.galratra.android.ui.MainActivity;
import com.galratra.android.ui.WizardingCordovaViewActivity;

public interface ActivityInjector {
  void injectWizardingActivity(WizardingCordovaViewActivity instance);

  void injectCordovaActivity(CordovaViewActivity instance);

  void injectMainActivity(MainActivity instance);

  public interface Factory {
    public ActivityInjector create(AppComponent component, Activity activity);
  }
}

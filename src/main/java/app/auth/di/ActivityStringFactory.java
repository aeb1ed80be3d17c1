package app.auth.di;

import android.app.Activity;

import pi.b_2;
import pi.d_2;
import vj.a_2;

/**
 * Supplies LoginHelper.getLaunchSlide(activity) as a String.
 */
public final class ActivityStringFactory implements b_2<String> {
  private final LoginHelper module;

  private final a_2<Activity> activityProvider;

  public ActivityStringFactory(LoginHelper module, a_2<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static ActivityStringFactory create(LoginHelper module,
      a_2<Activity> activityProvider) {
    return new ActivityStringFactory(module, activityProvider);
  }

  public static String provideActivityString(LoginHelper instance, Activity activity) {
    // The result passes through d_2.e, unlike the Boolean factories beside this one.
    return d_2.e(instance.getLaunchSlide(activity));
  }

  @Override
  public String get() {
    return provideActivityString(module, activityProvider.get());
  }
}

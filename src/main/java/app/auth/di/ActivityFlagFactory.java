package app.auth.di;

import android.app.Activity;

import pi.b_2;
import vj.a_2;

/**
 * Boolean taken from LoginHelper.hasLogoutExtra on the Activity. It is returned as a primitive, so
 * there is no d_2.e step.
 */
public final class ActivityFlagFactory implements b_2<Boolean> {
  private final LoginHelper module;

  private final a_2<Activity> activityProvider;

  public ActivityFlagFactory(LoginHelper module, a_2<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static ActivityFlagFactory create(LoginHelper module,
      a_2<Activity> activityProvider) {
    return new ActivityFlagFactory(module, activityProvider);
  }

  public static boolean provideActivityFlag(LoginHelper instance, Activity activity) {
    return instance.hasLogoutExtra(activity);
  }

  @Override
  public Boolean get() {
    // The result is autoboxed. The Activity is fetched on every call.
    return provideActivityFlag(module, activityProvider.get());
  }
}

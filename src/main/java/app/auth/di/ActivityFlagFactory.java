package app.auth.di;

import android.app.Activity;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Boolean taken from LoginHelper.hasLogoutExtra on the Activity. It is returned as a primitive, so
 * there is no Preconditions.checkNotNullFromProvides step.
 */
public final class ActivityFlagFactory implements Factory<Boolean> {
  private final LoginHelper module;

  private final Provider<Activity> activityProvider;

  public ActivityFlagFactory(LoginHelper module, Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static ActivityFlagFactory create(LoginHelper module,
      Provider<Activity> activityProvider) {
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

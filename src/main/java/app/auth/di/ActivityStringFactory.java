/*
 * Exposes LoginHelper.getLaunchSlide(activity) as a Factory<String>. get() fetches the Activity
 * from its provider on every call, with no caching, and delegates to the static
 * provideActivityString. Because of the non-null check, a null launch slide fails with
 * NullPointerException instead of reaching whoever injects the String.
 */
package app.auth.di;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ActivityStringFactory implements Factory<String> {
  private final LoginHelper module;

  private final Provider<Activity> activityProvider;

  public ActivityStringFactory(LoginHelper module, Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static ActivityStringFactory create(LoginHelper module,
      Provider<Activity> activityProvider) {
    return new ActivityStringFactory(module, activityProvider);
  }

  public static String provideActivityString(LoginHelper instance, Activity activity) {
    // The result passes through Preconditions.checkNotNullFromProvides, unlike the Boolean factories beside this one.
    return Preconditions.checkNotNullFromProvides(instance.getLaunchSlide(activity));
  }

  @Override
  public String get() {
    return provideActivityString(module, activityProvider.get());
  }
}

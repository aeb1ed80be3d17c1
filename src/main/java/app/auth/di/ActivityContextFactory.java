/*
 * Adapts LoginHelper.getContext into a Factory<Context>. get() pulls the current Activity from its
 * provider and hands both to the static provideContext, which a caller already holding an Activity
 * may also call directly. Nothing is cached, so every get() asks the provider and LoginHelper
 * again, and a null result throws NullPointerException.
 */
package app.auth.di;

import android.app.Activity;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a Context by passing the Activity to LoginHelper.getContext. The result goes through
 * Preconditions.checkNotNullFromProvides.
 */
public final class ActivityContextFactory implements Factory<Context> {
  private final LoginHelper module;

  private final Provider<Activity> activityProvider;

  public ActivityContextFactory(LoginHelper module, Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static ActivityContextFactory create(LoginHelper module,
      Provider<Activity> activityProvider) {
    return new ActivityContextFactory(module, activityProvider);
  }

  public static Context provideContext(LoginHelper instance, Activity activity) {
    return Preconditions.checkNotNullFromProvides(instance.getContext(activity));
  }

  @Override
  public Context get() {
    return provideContext(module, activityProvider.get());
  }
}

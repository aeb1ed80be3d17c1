package app.auth.di;

import android.app.Activity;
import android.content.Context;

import pi.b_2;
import pi.d_2;
import vj.a_2;

/**
 * Supplies a Context by passing the Activity to LoginHelper.getContext. The result goes through
 * d_2.e.
 */
public final class ActivityContextFactory implements b_2<Context> {
  private final LoginHelper module;

  private final a_2<Activity> activityProvider;

  public ActivityContextFactory(LoginHelper module, a_2<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static ActivityContextFactory create(LoginHelper module,
      a_2<Activity> activityProvider) {
    return new ActivityContextFactory(module, activityProvider);
  }

  public static Context provideContext(LoginHelper instance, Activity activity) {
    return d_2.e(instance.getContext(activity));
  }

  @Override
  public Context get() {
    // The Activity is fetched again on each get(), not captured at construction.
    return provideContext(module, activityProvider.get());
  }
}

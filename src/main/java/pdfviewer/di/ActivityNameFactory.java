package pdfviewer.di;

import android.app.Activity;

/** ActivityNameFactory class. */
public final class ActivityNameFactory implements pi.b_2<String> {

  private final vj.a_2<Activity> activityProvider;

  public ActivityNameFactory(vj.a_2<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static ActivityNameFactory create(vj.a_2<Activity> activityProvider) {
    return new ActivityNameFactory(activityProvider);
  }

  /** @return ActivityName for an Activity */
  public static String nameFor(Activity activity) {
    // This static form works without a provider. get() routes through it, so both paths share one
    // UserIdHasher.INSTANCE call.
    return pi.d_2.e(UserIdHasher.INSTANCE.provideActivityName(activity));
  }

  @Override
  public String get() {
    return nameFor(activityProvider.get());
  }
}

package pdfviewer.di;

import android.app.Activity;

/** ActivityTokenFactory class. */
public final class ActivityTokenFactory implements pi.b_2<String> {

  private final vj.a_2<Activity> activityProvider;

  public ActivityTokenFactory(vj.a_2<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static ActivityTokenFactory create(vj.a_2<Activity> activityProvider) {
    return new ActivityTokenFactory(activityProvider);
  }

  /** @return ActivityToken for a given Activity. */
  public static String tokenFor(Activity activity) {
    // This static form works without a provider. get() routes through it, so both paths share one
    // UserIdHasher.INSTANCE call.
    return pi.d_2.e(UserIdHasher.INSTANCE.provideAuthToken(activity));
  }

  @Override
  public String get() {
    return tokenFor(activityProvider.get());
  }
}

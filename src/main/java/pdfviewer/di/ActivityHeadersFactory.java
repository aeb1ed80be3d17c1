package pdfviewer.di;

import android.app.Activity;

import java.util.HashMap;

/** ActivityHeadersFactory class. */
public final class ActivityHeadersFactory implements pi.b_2<HashMap<String, String>> {

  private final vj.a_2<Activity> activityProvider;

  public ActivityHeadersFactory(vj.a_2<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static ActivityHeadersFactory create(vj.a_2<Activity> activityProvider) {
    return new ActivityHeadersFactory(activityProvider);
  }

  /** Headers for a given activity */
  public static HashMap<String, String> headersFor(Activity activity) {
    // This static form works without a provider. get() routes through it, so both paths make the
    // same UserIdHasher.INSTANCE call.
    return pi.d_2.e(UserIdHasher.INSTANCE.provideHeaders(activity));
  }

  @Override
  public HashMap<String, String> get() {
    return headersFor(activityProvider.get());
  }
}

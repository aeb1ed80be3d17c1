package pdfviewer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.app.Activity;

/** ActivityTokenFactory class. */
public final class ActivityTokenFactory implements Factory<String> {

  private final Provider<Activity> activityProvider;

  public ActivityTokenFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static ActivityTokenFactory create(Provider<Activity> activityProvider) {
    return new ActivityTokenFactory(activityProvider);
  }

  /** @return ActivityToken for a given Activity. */
  public static String tokenFor(Activity activity) {
    // This static form works without a provider. get() routes through it, so both paths share one
    // PdfViewerModule.INSTANCE call.
    return Preconditions.checkNotNullFromProvides(PdfViewerModule.INSTANCE.providePdfUrl(activity));
  }

  @Override
  public String get() {
    return tokenFor(activityProvider.get());
  }
}

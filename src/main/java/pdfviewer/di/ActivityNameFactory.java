package pdfviewer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.app.Activity;

/** ActivityNameFactory class. */
public final class ActivityNameFactory implements Factory<String> {

  private final Provider<Activity> activityProvider;

  public ActivityNameFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static ActivityNameFactory create(Provider<Activity> activityProvider) {
    return new ActivityNameFactory(activityProvider);
  }

  /** @return ActivityName for an Activity */
  public static String nameFor(Activity activity) {
    // This static form works without a provider. get() routes through it, so both paths share one
    // PdfViewerModule.INSTANCE call.
    return Preconditions.checkNotNullFromProvides(PdfViewerModule.INSTANCE.provideTitle(activity));
  }

  @Override
  public String get() {
    return nameFor(activityProvider.get());
  }
}

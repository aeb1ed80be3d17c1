package pdfviewer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.app.Activity;

import java.util.HashMap;

/** ActivityHeadersFactory class. */
public final class ActivityHeadersFactory implements Factory<HashMap<String, String>> {

  private final Provider<Activity> activityProvider;

  public ActivityHeadersFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static ActivityHeadersFactory create(Provider<Activity> activityProvider) {
    return new ActivityHeadersFactory(activityProvider);
  }

  /** Headers for a given activity */
  public static HashMap<String, String> headersFor(Activity activity) {
    // This static form works without a provider. get() routes through it, so both paths make the
    // same PdfViewerModule.INSTANCE call.
    return Preconditions.checkNotNullFromProvides(PdfViewerModule.INSTANCE.provideHeaders(activity));
  }

  @Override
  public HashMap<String, String> get() {
    return headersFor(activityProvider.get());
  }
}

package pdfviewer.di;

import android.app.Activity;
import android.content.Context;

import app.cache.CacheManager;
import app.cache.SessionEncryptedCacheManager;
import app.di.AppComponent;
import app.util2.DispatcherProviderFactory;
import com.galratra.android.analytics.AnalyticsManager;
import com.galratra.android.networking.NetworkManager;
import com.galratra.android.pdfviewer.repository.DefaultPdfFileRepository;
import com.galratra.android.pdfviewer.repository.PdfLocalizedStrings;
import com.galratra.android.pdfviewer.repository.PdfRepositoryCacheFactory;
import com.galratra.android.pdfviewer.repository.PdfRepositoryFactory;
import com.galratra.android.pdfviewer.viewmodel.PdfViewModelFactory;

import java.util.HashMap;

import localization.LocalizationManager;

/** PdfViewerComponentFactory class. */
public final class PdfViewerComponentFactory {

  /**
   * Each call returns a new builder, and each build creates a separate component with its own set
   * of providers.
   */
  public static PdfViewerComponent.Builder builder() {
    return new BuilderImpl();
  }

  private static final class BuilderImpl implements PdfViewerComponent.Builder {

    @Override
    public PdfViewerComponent build(AppComponent appComponent, Activity activity) {
      // Both arguments go through pi.d_2.b before any provider is wired.
      pi.d_2.b(appComponent);
      pi.d_2.b(activity);
      return new ComponentImpl(appComponent, activity);
    }
  }

  private static final class ComponentImpl implements PdfViewerComponent {

    private final ComponentImpl self = this;

    private vj.a_2<Activity> activityProvider;

    private vj.a_2<String> nameProvider;

    private vj.a_2<String> tokenProvider;

    private vj.a_2<HashMap<String, String>> headersProvider;

    private vj.a_2<Context> contextProvider;

    private vj.a_2<SessionEncryptedCacheManager> apiProvider;

    private vj.a_2<CacheManager> repositoryProvider;

    private vj.a_2<NetworkManager> networkProvider;

    private vj.a_2<AnalyticsManager> analyticsProvider;

    private vj.a_2<DefaultPdfFileRepository> pdfRepositoryProvider;

    private vj.a_2<LocalizationManager> storageProvider;

    private vj.a_2<PdfLocalizedStrings> pdfRepositoryImplProvider;

    private vj.a_2<PdfViewModelFactory> viewModelProvider;

    private ComponentImpl(AppComponent appComponent, Activity activity) {
      initialize(appComponent, activity);
    }

    /**
     * Assignments run in dependency order. Each factory stores the provider references it is
     * given, so a field must be assigned before the line that passes it on. If a field were passed
     * while still null, the factory would keep that null.
     */
    private void initialize(final AppComponent appComponent, final Activity activity) {
      this.activityProvider = pi.c_2.a(activity);
      this.nameProvider = pi.a_2.b(ActivityNameFactory.create(activityProvider));
      this.tokenProvider = pi.a_2.b(ActivityTokenFactory.create(activityProvider));
      this.headersProvider =
          pi.a_2.b(ActivityHeadersFactory.create(activityProvider));
      // The raw cast lets the Activity provider serve as a Context provider, because under Java
      // generics vj.a_2<Activity> is not a vj.a_2<Context>.
      this.contextProvider = pi.a_2.b((vj.a_2) activityProvider);
      this.apiProvider = new ConfigProvider(appComponent);
      // This raw cast hands the SessionEncryptedCacheManager provider on as a CacheManager
      // provider, with no compile-time type check.
      this.repositoryProvider = pi.a_2.b((vj.a_2) apiProvider);
      this.networkProvider = new NetworkClientProvider(appComponent);
      this.analyticsProvider = new AnalyticsProvider(appComponent);
      this.pdfRepositoryProvider =
          PdfRepositoryFactory.create(
              contextProvider, repositoryProvider, networkProvider, analyticsProvider);
      this.storageProvider = new RepositoryProvider(appComponent);
      this.pdfRepositoryImplProvider = PdfRepositoryCacheFactory.create(storageProvider);
      // nameProvider and tokenProvider are both vj.a_2<String>. Their order must match
      // ViewModelFactory.create, because swapping them would still compile.
      this.viewModelProvider =
          pi.a_2.b(
              ViewModelFactory.create(
                  nameProvider,
                  tokenProvider,
                  headersProvider,
                  pdfRepositoryProvider,
                  pdfRepositoryImplProvider,
                  DispatcherProviderFactory.getInstance()));
    }

    @Override
    public PdfViewModelFactory viewModel() {
      // Delegates to viewModelProvider on every call.
      return viewModelProvider.get();
    }

    /**
     * get() calls appComponent.getCacheStore() when it is invoked, not at construction, and passes
     * the result through pi.d_2.d. The three providers below follow the same pattern with their
     * own getters.
     */
    private static final class ConfigProvider implements vj.a_2<SessionEncryptedCacheManager> {

      private final AppComponent appComponent;

      ConfigProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SessionEncryptedCacheManager get() {
        return pi.d_2.d(appComponent.getCacheStore());
      }
    }

    private static final class NetworkClientProvider implements vj.a_2<NetworkManager> {

      private final AppComponent appComponent;

      NetworkClientProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public NetworkManager get() {
        return pi.d_2.d(appComponent.getRemoteConfigClient());
      }
    }

    private static final class AnalyticsProvider implements vj.a_2<AnalyticsManager> {

      private final AppComponent appComponent;

      AnalyticsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AnalyticsManager get() {
        return pi.d_2.d(appComponent.getAnalyticsTracker());
      }
    }

    private static final class RepositoryProvider implements vj.a_2<LocalizationManager> {

      private final AppComponent appComponent;

      RepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public LocalizationManager get() {
        return pi.d_2.d(appComponent.getFileStore());
      }
    }
  }
}

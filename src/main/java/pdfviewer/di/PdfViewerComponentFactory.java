/*
 * Builds PdfViewerComponent's object graph by hand with dagger.internal helpers. builder() returns
 * a BuilderImpl whose build method null-checks its two arguments and constructs a ComponentImpl.
 * That constructor wires every provider once in initialize, and viewModel() later pulls the
 * view-model factory through the chain. Values derived from the Activity, the cache manager and
 * the final view-model factory are cached per component by DoubleCheck. The AppComponent-backed
 * providers call their AppComponent getter on each get() unless a DoubleCheck wrapper sits in
 * front of them.
 */
package pdfviewer.di;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.app.Activity;
import android.content.Context;

import app.cache.CacheManager;
import app.cache.SessionEncryptedCacheManager;
import app.di.AppComponent;
import app.util2.DispatcherProviderFactory;
import com.galratra.android.analytics.AnalyticsManager;
import com.galratra.android.networking.ADPNetworkManager;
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
   * Each call returns a fresh builder with no state, so separate build calls yield independent
   * components.
   */
  public static PdfViewerComponent.Builder builder() {
    return new BuilderImpl();
  }

  private static final class BuilderImpl implements PdfViewerComponent.Builder {

    @Override
    public PdfViewerComponent build(AppComponent appComponent, Activity activity) {
      // Both arguments go through Preconditions.checkNotNull before any provider is wired.
      Preconditions.checkNotNull(appComponent);
      Preconditions.checkNotNull(activity);
      return new ComponentImpl(appComponent, activity);
    }
  }

  /**
   * Holds one object graph per build call; its DoubleCheck and AppComponent-backed providers defer
   * their work until get() is called.
   */
  private static final class ComponentImpl implements PdfViewerComponent {

    private final ComponentImpl self = this;

    /**
     * Every provider field is assigned only in initialize, which the constructor runs before the
     * component is returned.
     */
    private Provider<Activity> activityProvider;

    private Provider<String> nameProvider;

    private Provider<String> tokenProvider;

    private Provider<HashMap<String, String>> headersProvider;

    private Provider<Context> contextProvider;

    private Provider<SessionEncryptedCacheManager> cacheStoreProvider;

    private Provider<CacheManager> cacheManagerProvider;

    private Provider<ADPNetworkManager> networkProvider;

    private Provider<AnalyticsManager> analyticsProvider;

    private Provider<DefaultPdfFileRepository> pdfRepositoryProvider;

    private Provider<LocalizationManager> localizationManagerProvider;

    private Provider<PdfLocalizedStrings> localizedStringsProvider;

    private Provider<PdfViewModelFactory> viewModelProvider;

    private ComponentImpl(AppComponent appComponent, Activity activity) {
      initialize(appComponent, activity);
    }

    /**
     * Order matters because each factory call reads the provider fields at that moment. Moving an
     * assignment below the line that passes it on would hand null to that factory.
     */
    private void initialize(final AppComponent appComponent, final Activity activity) {
      this.activityProvider = InstanceFactory.create(activity);
      // DoubleCheck keeps the first result, so the name, token and headers are derived from the
      // activity at most once per component, when first requested.
      this.nameProvider = DoubleCheck.provider(ActivityNameFactory.create(activityProvider));
      this.tokenProvider = DoubleCheck.provider(ActivityTokenFactory.create(activityProvider));
      this.headersProvider =
          DoubleCheck.provider(ActivityHeadersFactory.create(activityProvider));
      // The raw cast lets the Activity provider serve as a Context provider, because under Java
      // generics Provider<Activity> is not a Provider<Context>.
      this.contextProvider = DoubleCheck.provider((Provider) activityProvider);
      // Not wrapped in DoubleCheck, so each get() on this provider calls appComponent again.
      this.cacheStoreProvider = new CacheStoreProvider(appComponent);
      // Wrapping cacheStoreProvider in DoubleCheck means this path calls getCacheStore at most
      // once per component.
      this.cacheManagerProvider = DoubleCheck.provider((Provider) cacheStoreProvider);
      // The network and analytics providers stay uncached and are handed straight to the
      // repository factory.
      this.networkProvider = new NetworkClientProvider(appComponent);
      this.analyticsProvider = new AnalyticsProvider(appComponent);
      // Not wrapped in DoubleCheck here. It is read only by the view-model factory below, whose
      // own DoubleCheck wrapper means it is asked at most once per component.
      this.pdfRepositoryProvider =
          PdfRepositoryFactory.create(
              contextProvider, cacheManagerProvider, networkProvider, analyticsProvider);
      this.localizationManagerProvider = new LocalizationManagerProvider(appComponent);
      // The localization manager provider is uncached and feeds only this localized-strings
      // factory.
      this.localizedStringsProvider = PdfRepositoryCacheFactory.create(localizationManagerProvider);
      // nameProvider and tokenProvider are both Provider<String>. Their order must match
      // ViewModelFactory.create, because swapping them would still compile.
      this.viewModelProvider =
          DoubleCheck.provider(
              ViewModelFactory.create(
                  nameProvider,
                  tokenProvider,
                  headersProvider,
                  pdfRepositoryProvider,
                  localizedStringsProvider,
                  DispatcherProviderFactory.getInstance()));
    }

    @Override
    public PdfViewModelFactory viewModel() {
      // Returns the same PdfViewModelFactory on every call for this component because
      // viewModelProvider is DoubleCheck-wrapped; the first call runs ViewModelFactory.get and
      // with it the whole provider chain.
      return viewModelProvider.get();
    }

    /**
     * get() calls appComponent.getCacheStore() when it is invoked, not at construction, and passes
     * the result through Preconditions.checkNotNullFromComponent. The three providers below follow the same pattern with their
     * own getters.
     */
    private static final class CacheStoreProvider implements Provider<SessionEncryptedCacheManager> {

      private final AppComponent appComponent;

      CacheStoreProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SessionEncryptedCacheManager get() {
        // A null from the AppComponent getter fails here inside checkNotNullFromComponent rather
        // than propagating into the repository.
        return Preconditions.checkNotNullFromComponent(appComponent.getCacheStore());
      }
    }

    private static final class NetworkClientProvider implements Provider<ADPNetworkManager> {

      private final AppComponent appComponent;

      NetworkClientProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ADPNetworkManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getRemoteConfigClient());
      }
    }

    private static final class AnalyticsProvider implements Provider<AnalyticsManager> {

      private final AppComponent appComponent;

      AnalyticsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AnalyticsManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker());
      }
    }

    private static final class LocalizationManagerProvider implements Provider<LocalizationManager> {

      private final AppComponent appComponent;

      LocalizationManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public LocalizationManager get() {
        // The LocalizationManager is taken from appComponent.getFileStore(), and a null result
        // fails in checkNotNullFromComponent.
        return Preconditions.checkNotNullFromComponent(appComponent.getFileStore());
      }
    }
  }
}

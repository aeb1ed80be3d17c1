/*
 * Dagger factory that builds a DownloadManager from four providers. get() pulls a value from each
 * provider and constructs a new DownloadManager on every call, with no caching. create wraps the
 * providers in a factory, while newInstance builds directly from values that are already
 * available.
 */
package app.download;

import android.app.Activity;
import android.content.SharedPreferences;

import com.galratra.android.networking.ADPNetworkManager;
import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DownloadManagerFactory implements Factory<DownloadManager> {
  private final Provider<Activity> activityProvider;

  private final Provider<ADPNetworkManager> downloadServiceProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  public DownloadManagerFactory(Provider<Activity> activityProvider, Provider<ADPNetworkManager> downloadServiceProvider, Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
    this.activityProvider = activityProvider;
    this.downloadServiceProvider = downloadServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public DownloadManager get() {
    // The providers are read in the constructor's order: activity, network manager, preferences,
    // Gson.
    return newInstance(activityProvider.get(), downloadServiceProvider.get(), preferencesProvider.get(), gsonProvider.get());
  }

  public static DownloadManagerFactory create(Provider<Activity> activityProvider, Provider<ADPNetworkManager> downloadServiceProvider, Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
    return new DownloadManagerFactory(activityProvider, downloadServiceProvider, preferencesProvider, gsonProvider);
  }

  public static DownloadManager newInstance(Activity context, ADPNetworkManager downloadService, SharedPreferences preferences, Gson gson) {
    return new DownloadManager(context, downloadService, preferences, gson);
  }
}

/*
 * Dagger factory for LocalizationManager. get() reads each of its three providers again on every
 * call and builds a new manager, so this class caches nothing. create() wraps providers, and
 * newInstance() builds a manager straight from values already in hand.
 */
package localization;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the LocalizationManager from the app context, the shared preferences and the locale
 * directory.
 */
public final class LocalizationManagerFactory implements Factory<LocalizationManager> {
  /**
   * Supplies the Context passed as the manager's first constructor argument.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Supplies the directory given to the manager as localePath.
   */
  private final Provider<File> localePathProvider;

  public LocalizationManagerFactory(Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<File> localePathProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.localePathProvider = localePathProvider;
  }

  public static LocalizationManagerFactory create(Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<File> localePathProvider) {
    return new LocalizationManagerFactory(contextProvider, sharedPreferencesProvider, localePathProvider);
  }

  public static LocalizationManager newInstance(Context context, SharedPreferences sharedPreferences,
      File localePath) {
    return new LocalizationManager(context, sharedPreferences, localePath);
  }

  @Override
  public LocalizationManager get() {
    // The arguments go in constructor order: context, preferences, locale path. Swapping providers
    // of the same type would not be caught at compile time.
    return newInstance(contextProvider.get(), sharedPreferencesProvider.get(), localePathProvider.get());
  }
}

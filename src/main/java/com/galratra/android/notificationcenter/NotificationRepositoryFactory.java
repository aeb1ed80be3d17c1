/*
 * Builds a NotificationRepository for Dagger from a NotificationDao, a LocalizationManager and a
 * Gson. No module is involved: the static provideNotificationRepository calls the repository
 * constructor directly. get() calls it with freshly resolved provider values, so each get() yields
 * a new repository instance.
 */
package com.galratra.android.notificationcenter;

import com.galratra.android.notificationcenter.dataentities.NotificationDao;

import com.google.gson.Gson;

import localization.LocalizationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationRepositoryFactory implements Factory<NotificationRepository> {
  private final Provider<NotificationDao> notificationDaoProvider;

  private final Provider<LocalizationManager> helperProvider;

  private final Provider<Gson> gsonProvider;

  public NotificationRepositoryFactory(Provider<NotificationDao> notificationDaoProvider,
      Provider<LocalizationManager> helperProvider, Provider<Gson> gsonProvider) {
    this.notificationDaoProvider = notificationDaoProvider;
    // The LocalizationManager comes from the field named helperProvider. Argument position, not
    // the name, ties it to the second parameter of provideNotificationRepository.
    this.helperProvider = helperProvider;
    this.gsonProvider = gsonProvider;
  }

  public static NotificationRepositoryFactory create(
      Provider<NotificationDao> notificationDaoProvider,
      Provider<LocalizationManager> helperProvider, Provider<Gson> gsonProvider) {
    return new NotificationRepositoryFactory(notificationDaoProvider, helperProvider, gsonProvider);
  }

  public static NotificationRepository provideNotificationRepository(NotificationDao notificationDao,
      LocalizationManager helper, Gson gson) {
    return new NotificationRepository(notificationDao, helper, gson);
  }

  @Override
  public NotificationRepository get() {
    return provideNotificationRepository(notificationDaoProvider.get(), helperProvider.get(), gsonProvider.get());
  }
}

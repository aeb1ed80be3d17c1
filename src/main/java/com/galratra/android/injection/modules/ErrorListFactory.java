/*
 * Provides a BackgroundProcessErrorList by resolving a Context and a Gson instance and handing
 * both to AppModule.provideBackgroundProcessErrorList, failing fast with NullPointerException if
 * the module returns null. The Context comes from a Context provider, not from the Application
 * provider that several neighbouring factories use.
 */
package com.galratra.android.injection.modules;

import android.content.Context;

import com.galratra.android.models.networking.BackgroundProcessErrorList;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ErrorListFactory implements Factory<BackgroundProcessErrorList> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<com.google.gson.Gson> gsonProvider;

  public ErrorListFactory(AppModule module, Provider<Context> contextProvider,
      Provider<com.google.gson.Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BackgroundProcessErrorList get() {
    // Each call resolves Context first, then Gson; any caching depends on how those providers are
    // scoped.
    return proxyProvideErrorList(module, contextProvider.get(), gsonProvider.get());
  }

  public static ErrorListFactory create(AppModule module, Provider<Context> contextProvider,
      Provider<com.google.gson.Gson> gsonProvider) {
    return new ErrorListFactory(module, contextProvider, gsonProvider);
  }

  public static BackgroundProcessErrorList proxyProvideErrorList(AppModule instance,
      Context context, com.google.gson.Gson gson) {
    return Preconditions.checkNotNull(instance.provideBackgroundProcessErrorList(context, gson));
  }
}

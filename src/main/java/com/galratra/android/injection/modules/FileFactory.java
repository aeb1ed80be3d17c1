/*
 * Supplies a java.io.File by passing the Application to AppModule.provideLocalePathFile and
 * rejecting a null result with NullPointerException.
 */
package com.galratra.android.injection.modules;

import android.app.Application;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.io.File;

public final class FileFactory implements Factory<File> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public FileFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public File get() {
    // provideLocalePathFile is called again on every get(); whether the same File comes back
    // depends on the module.
    return proxyProvideFile(module, applicationProvider.get());
  }

  public static FileFactory create(AppModule module, Provider<Application> applicationProvider) {
    return new FileFactory(module, applicationProvider);
  }

  public static File proxyProvideFile(AppModule instance, Application application) {
    return Preconditions.checkNotNull(instance.provideLocalePathFile(application));
  }
}

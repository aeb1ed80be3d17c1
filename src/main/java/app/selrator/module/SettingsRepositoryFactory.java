package app.selrator.module;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import timesource.TimeSourceProvider;

/**
 * Supplies a TimeSourceProvider built by the module's createTimeProvider, with no injected inputs.
 * The module is asked again on every get().
 */
public final class SettingsRepositoryFactory implements Factory<TimeSourceProvider> {
  private final SelraTorModule component;

  public SettingsRepositoryFactory(SelraTorModule component) {
    this.component = component;
  }

  @Override
  public TimeSourceProvider get() {
    return provideSettingsRepository(component);
  }

  public static SettingsRepositoryFactory create(SelraTorModule component) {
    return new SettingsRepositoryFactory(component);
  }

  public static TimeSourceProvider provideSettingsRepository(SelraTorModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createTimeProvider());
  }
}

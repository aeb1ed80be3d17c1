package app.selrator.module;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.loopeer.itemtouchhelperextension.ItemTouchHelperExtension;

/**
 * Supplies a ItemTouchHelperExtension built by the module's createTimeProvider, with no injected inputs.
 * The module is asked again on every get().
 */
public final class SettingsRepositoryFactory implements Factory<ItemTouchHelperExtension> {
  private final SelraTorModule component;

  public SettingsRepositoryFactory(SelraTorModule component) {
    this.component = component;
  }

  @Override
  public ItemTouchHelperExtension get() {
    return provideSettingsRepository(component);
  }

  public static SettingsRepositoryFactory create(SelraTorModule component) {
    return new SettingsRepositoryFactory(component);
  }

  public static ItemTouchHelperExtension provideSettingsRepository(SelraTorModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createTimeProvider());
  }
}

package app.selrator.module;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.loopeer.itemtouchhelperextension.ItemTouchHelperExtension;

/**
 * Supplies an ItemTouchHelperExtension built by the module's createItemTouchHelperExtension, with no injected inputs.
 * The module is asked again on every get().
 */
public final class ItemTouchHelperExtensionFactory implements Factory<ItemTouchHelperExtension> {
  private final SelraTorModule component;

  public ItemTouchHelperExtensionFactory(SelraTorModule component) {
    this.component = component;
  }

  @Override
  public ItemTouchHelperExtension get() {
    return provideItemTouchHelperExtension(component);
  }

  public static ItemTouchHelperExtensionFactory create(SelraTorModule component) {
    return new ItemTouchHelperExtensionFactory(component);
  }

  public static ItemTouchHelperExtension provideItemTouchHelperExtension(SelraTorModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createItemTouchHelperExtension());
  }
}

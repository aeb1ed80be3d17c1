/*
 * Static helpers that hand the creation of a LazyValue to LazyJvm. lazyOf passes only the
 * initializer, while lazyLocked also passes a LazyMode.
 */
package app.util.lazy;

import kotlin.jvm.functions.Function0;

public final class Lazies extends LazyImpl {

  public static LazyValue lazyOf(Function0 initializer) {
    return LazyJvm.create(initializer);
  }

  public static LazyValue lazyLocked(LazyMode mode, Function0 initializer) {
    return LazyJvm.createWithMode(mode, initializer);
  }
}

package ocr.callbacks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutineScopeProvider implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    return provideScope();
  }

  /**
   * Static and uncached: every call asks OcrDispatchers again for a new scope.
   */
  public static CoroutineScope provideScope() {
    return Preconditions.checkNotNullFromProvides(OcrDispatchers.INSTANCE.getScope());
  }
}

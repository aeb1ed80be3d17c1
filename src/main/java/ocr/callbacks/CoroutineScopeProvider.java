package ocr.callbacks;

import kotlinx.coroutines.m0_2;
import pi.b_2;
import pi.d_2;

public final class CoroutineScopeProvider implements b_2<m0_2> {
  /**
   * Static and uncached: every call invokes d_2.e again with OcrDispatchers' dispatcher.
   */
  public static m0_2 provideScope() {
    return d_2.e(OcrDispatchers.INSTANCE.getDispatcher());
  }
}

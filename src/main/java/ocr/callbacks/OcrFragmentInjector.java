/*
 * Hands a CoroutineScope to two OCR fragment types. Each OcrFragmentListener callback passes the
 * fragment to its MembersInjector together with a scope from
 * CoroutineScopeProvider.provideScope(), which is called again for every injection. The
 * constructor is private, so instances come only from Builder.build().
 */
package ocr.callbacks;

import com.welnolor.mobileocr.ui.OcrFragmentCaptiva;
import com.welnolor.mobileocr.ui.OcrFragmentCaptivaMembersInjector;
import com.welnolor.mobileocr.ui.OcrFragmentPayDocMgmt;
import com.welnolor.mobileocr.ui.OcrFragmentPayDocMgmtMembersInjector;

public final class OcrFragmentInjector implements OcrFragmentListener {
  private final OcrFragmentInjector self;

  private OcrFragmentInjector() {
    this.self = this;
  }

  public static Builder builder() {
    return new Builder();
  }

  private OcrFragmentCaptiva injectCaptiva(OcrFragmentCaptiva instance) {
    OcrFragmentCaptivaMembersInjector.injectSession(instance, CoroutineScopeProvider.provideScope());
    return instance;
  }

  private OcrFragmentPayDocMgmt injectPayDocMgmt(OcrFragmentPayDocMgmt instance) {
    OcrFragmentPayDocMgmtMembersInjector.injectSession(instance, CoroutineScopeProvider.provideScope());
    return instance;
  }

  @Override
  public void onPayDocMgmtFragment(OcrFragmentPayDocMgmt instance) {
    injectPayDocMgmt(instance);
  }

  @Override
  public void onCaptivaFragment(OcrFragmentCaptiva instance) {
    injectCaptiva(instance);
  }

  public static final class Builder {
    private Builder() {
    }

    /**
     * The builder takes no settings, and each call returns a separate injector.
     */
    public OcrFragmentListener build() {
      return new OcrFragmentInjector();
    }
  }

}

/*
 * Turns six providers into one PdfViewModelFactory. get() reads one value from each provider in
 * constructor order and passes them to newInstance. newInstance delegates to
 * PdfViewerModule.INSTANCE.providePdfViewModelFactory and rejects a null result through
 * checkNotNullFromProvides. The static create method and the public constructor build equivalent
 * instances.
 */
package pdfviewer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.HashMap;

import app.util2.DispatcherProvider;
import com.galratra.android.pdfviewer.repository.DefaultPdfFileRepository;
import com.galratra.android.pdfviewer.repository.PdfLocalizedStrings;
import com.galratra.android.pdfviewer.viewmodel.PdfViewModelFactory;

/** ViewModelFactory class. */
public final class ViewModelFactory implements Factory<PdfViewModelFactory> {

  /**
   * The two String providers are told apart only by position: the first becomes activityName and
   * the second authToken in newInstance.
   */
  private final Provider<String> nameProvider;

  private final Provider<String> tokenProvider;

  private final Provider<HashMap<String, String>> headersProvider;

  private final Provider<DefaultPdfFileRepository> repositoryProvider;

  private final Provider<PdfLocalizedStrings> localizedStringsProvider;

  /**
   * Last in every parameter list; PdfViewerComponentFactory fills it from
   * DispatcherProviderFactory.getInstance().
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  public ViewModelFactory(
      Provider<String> nameProvider,
      Provider<String> tokenProvider,
      Provider<HashMap<String, String>> headersProvider,
      Provider<DefaultPdfFileRepository> repositoryProvider,
      Provider<PdfLocalizedStrings> localizedStringsProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.nameProvider = nameProvider;
    this.tokenProvider = tokenProvider;
    this.headersProvider = headersProvider;
    this.repositoryProvider = repositoryProvider;
    this.localizedStringsProvider = localizedStringsProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Takes its arguments in the same order as the constructor, so the positions of the two String
   * providers must stay aligned here too.
   */
  public static ViewModelFactory create(
      Provider<String> nameProvider,
      Provider<String> tokenProvider,
      Provider<HashMap<String, String>> headersProvider,
      Provider<DefaultPdfFileRepository> repositoryProvider,
      Provider<PdfLocalizedStrings> localizedStringsProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new ViewModelFactory(
        nameProvider,
        tokenProvider,
        headersProvider,
        repositoryProvider,
        localizedStringsProvider,
        dispatcherProvider);
  }

  /** Creates a new instance of the pdf view model factory. */
  public static PdfViewModelFactory newInstance(
      String activityName,
      String authToken,
      HashMap<String, String> headers,
      DefaultPdfFileRepository repository,
      PdfLocalizedStrings localizedStrings,
      DispatcherProvider dispatcherProvider) {
    // This static form works without providers. get() passes through it, so both paths make the
    // same PdfViewerModule.INSTANCE call.
    return Preconditions.checkNotNullFromProvides(
        PdfViewerModule.INSTANCE.providePdfViewModelFactory(
            activityName, authToken, headers, repository, localizedStrings, dispatcherProvider));
  }

  @Override
  public PdfViewModelFactory get() {
    // Java evaluates these arguments left to right, so nameProvider is asked first and
    // dispatcherProvider last. Each get() asks all six again, so any reuse of values comes from
    // the providers themselves, such as the DoubleCheck wrappers set up in
    // PdfViewerComponentFactory.
    return newInstance(
        nameProvider.get(),
        tokenProvider.get(),
        headersProvider.get(),
        repositoryProvider.get(),
        localizedStringsProvider.get(),
        dispatcherProvider.get());
  }
}

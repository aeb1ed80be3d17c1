package pdfviewer.di;

import java.util.HashMap;

import app.util2.DispatcherProvider;
import com.galratra.android.pdfviewer.repository.DefaultPdfFileRepository;
import com.galratra.android.pdfviewer.repository.PdfLocalizedStrings;
import com.galratra.android.pdfviewer.viewmodel.PdfViewModelFactory;

/** ViewModelFactory class. */
public final class ViewModelFactory implements pi.b_2<PdfViewModelFactory> {

  /**
   * Stores six providers and resolves none of them until get(), so construction does no other
   * work.
   */
  private final vj.a_2<String> nameProvider;

  private final vj.a_2<String> tokenProvider;

  private final vj.a_2<HashMap<String, String>> headersProvider;

  private final vj.a_2<DefaultPdfFileRepository> repositoryProvider;

  private final vj.a_2<PdfLocalizedStrings> pdfRepositoryProvider;

  /**
   * Holds the DispatcherProvider that is passed as the last argument of newInstance.
   */
  private final vj.a_2<DispatcherProvider> networkProvider;

  public ViewModelFactory(
      vj.a_2<String> nameProvider,
      vj.a_2<String> tokenProvider,
      vj.a_2<HashMap<String, String>> headersProvider,
      vj.a_2<DefaultPdfFileRepository> repositoryProvider,
      vj.a_2<PdfLocalizedStrings> pdfRepositoryProvider,
      vj.a_2<DispatcherProvider> networkProvider) {
    this.nameProvider = nameProvider;
    this.tokenProvider = tokenProvider;
    this.headersProvider = headersProvider;
    this.repositoryProvider = repositoryProvider;
    this.pdfRepositoryProvider = pdfRepositoryProvider;
    this.networkProvider = networkProvider;
  }

  public static ViewModelFactory create(
      vj.a_2<String> nameProvider,
      vj.a_2<String> tokenProvider,
      vj.a_2<HashMap<String, String>> headersProvider,
      vj.a_2<DefaultPdfFileRepository> repositoryProvider,
      vj.a_2<PdfLocalizedStrings> pdfRepositoryProvider,
      vj.a_2<DispatcherProvider> networkProvider) {
    return new ViewModelFactory(
        nameProvider,
        tokenProvider,
        headersProvider,
        repositoryProvider,
        pdfRepositoryProvider,
        networkProvider);
  }

  /** Creates a new instance of the pdf view model factory. */
  public static PdfViewModelFactory newInstance(
      String activityName,
      String authToken,
      HashMap<String, String> headers,
      DefaultPdfFileRepository repository,
      PdfLocalizedStrings pdfRepositoryImpl,
      DispatcherProvider network) {
    // This static form works without providers. get() passes through it, so both paths make the
    // same UserIdHasher.INSTANCE call.
    return pi.d_2.e(
        UserIdHasher.INSTANCE.providePdfViewModelFactory(
            activityName, authToken, headers, repository, pdfRepositoryImpl, network));
  }

  @Override
  public PdfViewModelFactory get() {
    // Every call reads all six providers again, in parameter order. nameProvider and tokenProvider
    // both supply Strings, so the compiler would not catch them being swapped.
    return newInstance(
        nameProvider.get(),
        tokenProvider.get(),
        headersProvider.get(),
        repositoryProvider.get(),
        pdfRepositoryProvider.get(),
        networkProvider.get());
  }
}

/*
 * Declares the per-activity component that hands out a PdfViewModelFactory, and the Builder that
 * creates it from an AppComponent and an Activity.
 */
package pdfviewer.di;


import android.app.Activity;

import app.di.AppComponent;
import com.galratra.android.pdfviewer.viewmodel.PdfViewModelFactory;

/** PdfViewerComponent interface. */
public interface PdfViewerComponent {

  /** Exposes the {@link PdfViewModelFactory}. */
  PdfViewModelFactory viewModel();

  /** Builder interface. */
  interface Builder {

    PdfViewerComponent build(AppComponent appComponent, Activity activity);
  }
}

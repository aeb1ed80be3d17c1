/*
 * Base data binding for the PDF viewer screen. It holds the pager, the previous and next buttons,
 * the page and status texts, and nested bindings for an included progress layout and toolbar. The
 * static inflate methods build the screen from R.layout.activity_pdflayout, and subclasses supply
 * setViewModel for PdfViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.wiselymobile.R;
import com.galratra.android.pdfviewer.viewmodel.PdfViewModel;
import com.bogdwellers.pinchtozoom.view.ImageViewPager;

public abstract class PdfLayoutBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final ImageViewPager pdfPager;
    public final ImageButton previousButton;
    public final ImageButton nextButton;
    public final TextView pageDescription;
    public final TextView dialogText;
    public final TextView statusText;
    public final ProgressBarBinding progress;
    public final ToolbarTitleBinding toolbar;
    protected PdfViewModel viewModel;

    protected PdfLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ConstraintLayout rootLayout, ImageViewPager pdfPager, ImageButton previousButton,
                               ImageButton nextButton, TextView pageDescription, TextView dialogText, TextView statusText,
                               ProgressBarBinding progress, ToolbarTitleBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.pdfPager = pdfPager;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.pageDescription = pageDescription;
        this.dialogText = dialogText;
        this.statusText = statusText;
        this.progress = progress;
        this.toolbar = toolbar;
    }

    public static PdfLayoutBinding inflate(LayoutInflater inflater) {
        // Delegates to the other overload with the library's default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdfLayoutBinding inflate(LayoutInflater inflater,
                                           Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller adds the root view; the
        // cast succeeds only if the binding created for this layout is a PdfLayoutBinding.
        return ((PdfLayoutBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_pdflayout, null, false, bindingComponent));
    }

    /**
     * Implementations store the view model that the screen is bound to.
     */
    public abstract void setViewModel(PdfViewModel viewModel);
}

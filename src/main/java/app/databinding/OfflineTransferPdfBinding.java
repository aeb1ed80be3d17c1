/*
 * Holds references to the views of the offline_transfer_pdf layout together with the
 * LaborAllocationViewModel bound to them. Those views are labels, values, barriers, a guideline, a
 * PDF icon, page and file texts, a status line and a save button. The static inflate methods build
 * the layout through the data-binding inflater and return it as this type. The subclass supplies
 * setViewModel and the binding logic.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.wiselymobile.R;
import com.galratra.android.selrator.viewmodel.LaborAllocationViewModel;

public abstract class OfflineTransferPdfBinding extends ViewDataBinding {

    public final TextView labelAmount;
    public final TextView labelDate;
    public final TextView labelSubtitle;
    public final TextView labelTitle;
    public final TextView valueAmount;
    public final TextView valueDate;
    public final TextView valueTitle;
    public final Barrier barrierLabels;
    public final Barrier barrierValues;
    public final Barrier barrierAmounts;
    public final Barrier barrierDates;
    public final Barrier barrierTotals;
    public final Barrier barrierStatus;
    public final Barrier barrierFooter;
    public final Guideline guidePdfEnd;
    public final ImageView iconPdf;
    public final TextView textPageCount;
    public final TextView textPageNumber;
    public final TextView textFileSize;
    public final TextView textFileName;
    public final TextView textStatus;
    public final TextView textDescription;
    public final TextView textFooter;
    public final Button buttonSave;
    /**
     * getViewModel reads this field back; nothing in this class assigns it.
     */
    protected LaborAllocationViewModel mViewModel;

    /**
     * Callers must pass views in this parameter order, which differs from the field declaration
     * order: barriers first, then the title, subtitle, date and amount labels, then the values,
     * the guideline, the icon and the texts. Swapping two arguments of the same type would still
     * compile but would bind the wrong view.
     */
    protected OfflineTransferPdfBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Barrier barrierLabels, Barrier barrierValues, Barrier barrierAmounts,
            Barrier barrierDates, Barrier barrierTotals, Barrier barrierStatus,
            Barrier barrierFooter, TextView labelTitle, TextView labelSubtitle,
            TextView labelDate, TextView labelAmount, TextView valueTitle, TextView valueDate,
            TextView valueAmount, Guideline guidePdfEnd, ImageView iconPdf,
            TextView textPageCount, TextView textPageNumber, TextView textFileSize,
            TextView textFileName, TextView textStatus, TextView textDescription,
            TextView textFooter, Button buttonSave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrierLabels = barrierLabels;
        this.barrierValues = barrierValues;
        this.barrierAmounts = barrierAmounts;
        this.barrierDates = barrierDates;
        this.barrierTotals = barrierTotals;
        this.barrierStatus = barrierStatus;
        this.barrierFooter = barrierFooter;
        this.labelTitle = labelTitle;
        this.labelSubtitle = labelSubtitle;
        this.labelDate = labelDate;
        this.labelAmount = labelAmount;
        this.valueTitle = valueTitle;
        this.valueDate = valueDate;
        this.valueAmount = valueAmount;
        this.guidePdfEnd = guidePdfEnd;
        this.iconPdf = iconPdf;
        this.textPageCount = textPageCount;
        this.textPageNumber = textPageNumber;
        this.textFileSize = textFileSize;
        this.textFileName = textFileName;
        this.textStatus = textStatus;
        this.textDescription = textDescription;
        this.textFooter = textFooter;
        this.buttonSave = buttonSave;
    }

    /**
     * Left to the subclass; getViewModel returns whatever that subclass stores in mViewModel.
     */
    public abstract void setViewModel(LaborAllocationViewModel viewModel);

    public LaborAllocationViewModel getViewModel() {
        return mViewModel;
    }

    public static OfflineTransferPdfBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so callers need not supply one. attachToRoot follows
        // LayoutInflater: when it is true, the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static OfflineTransferPdfBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object _bindingComponent) {
        // inflateInternal inflates the layout resource and returns its binding. The cast assumes
        // that layout's binding is a subclass of this type.
        return (OfflineTransferPdfBinding) ViewDataBinding.inflateInternal(inflater, R.layout.offline_transfer_pdf,
                root, attachToRoot, _bindingComponent);
    }
}

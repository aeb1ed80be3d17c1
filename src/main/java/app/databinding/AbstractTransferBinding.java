/*
 * Declares a binding over one TextView with three variables: a text string, a Transfer and an
 * OfflineTransferFragment. Subclasses implement the three setters, which store into the protected
 * fields that the getters here return, so each getter yields null until its setter has run.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galratra.android.selrator.model.Transfer;
import com.galratra.android.selrator.ui.transfer.OfflineTransferFragment;

public abstract class AbstractTransferBinding extends ViewDataBinding {
    protected String text;
    /**
     * Set once by the constructor from the view the subclass passes in, and marked never null.
     */
    @NonNull
    public final TextView textView;
    protected Transfer transfer;
    protected OfflineTransferFragment fragment;
    protected AbstractTransferBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
    public abstract void setText(@Nullable String text);
    public abstract void setTransfer(@Nullable Transfer transfer);
    public abstract void setFragment(@Nullable OfflineTransferFragment fragment);
    @Nullable
    public String getText() {
        return text;
    }
    @Nullable
    public Transfer getTransfer() {
        return transfer;
    }
    @Nullable
    public OfflineTransferFragment getFragment() {
        return fragment;
    }
}

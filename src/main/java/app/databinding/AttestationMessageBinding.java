/*
 * Declares the binding for the attestation message layout: a LinearLayout container, a RadioGroup,
 * an EditText, and title and description TextViews, plus three variables. A subclass implements
 * the setters, which store into the protected fields and decide what the views show, and
 * getViewModel reads back the stored view model. The static inflate methods create the binding by
 * inflating the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.wiselymobile.R;

public abstract class AttestationMessageBinding extends ViewDataBinding {

    /**
     * Listener the subclass applies to radioGroup; null until setOnCheckedChangeListener runs.
     */
    @Nullable
    protected RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener;
    protected com.galratra.android.selrator.viewmodel.AttestationViewModel.CommentTextWatcher attestationListener;
    protected com.galratra.android.selrator.viewmodel.QuestionViewModel viewModel;
    /**
     * The five view fields are final, set once in the constructor and marked never null.
     */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final EditText editText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descriptionText;

    protected AttestationMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , RadioGroup radioGroup
        , EditText editText
        , TextView titleText, TextView descriptionText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.radioGroup = radioGroup;
        this.editText = editText;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    public abstract void setOnCheckedChangeListener(@Nullable RadioGroup.OnCheckedChangeListener OnCheckedChangeListener);

    public abstract void setAttestationListener(@Nullable com.galratra.android.selrator.viewmodel.AttestationViewModel.CommentTextWatcher AttestationListener);

    public abstract void setViewModel(@Nullable com.galratra.android.selrator.viewmodel.QuestionViewModel viewModel);

    /**
     * Returns null until setViewModel has stored a model.
     */
    @Nullable
    public com.galratra.android.selrator.viewmodel.QuestionViewModel getViewModel() {
        return viewModel;
    }
    /**
     * Uses the default binding component, so both overloads build the same kind of binding.
     */
    @NonNull
    public static AttestationMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casts what inflateInternal builds for R.layout.attestationmessagelayout; a layout producing
     * another binding type makes the cast throw.
     */
    @Deprecated
    @NonNull
    public static AttestationMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (AttestationMessageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.attestationmessagelayout, root, attachToRoot, component);
    }
}

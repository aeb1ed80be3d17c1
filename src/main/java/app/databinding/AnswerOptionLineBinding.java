/*
 * Holds the binding for the answer option line layout, whose single exposed view is a RadioButton,
 * and builds it by inflating that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.wiselymobile.R;

public abstract class AnswerOptionLineBinding extends ViewDataBinding {
    @NonNull
    public final RadioButton answerOption;
    protected AnswerOptionLineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioButton answerOption
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.answerOption = answerOption;
    }
    /**
     * Inflates with the app's default binding component; when attachToRoot is true the new view is
     * added to root.
     */
    @NonNull
    public static AnswerOptionLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates R.layout.answeroptionlinelayout through ViewDataBinding and casts the result, so
     * the layout must produce a binding of this type or the cast throws ClassCastException.
     */
    @Deprecated
    @NonNull
    public static AnswerOptionLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (AnswerOptionLineBinding) ViewDataBinding.inflateInternal(inflater, R.layout.answeroptionlinelayout, root, attachToRoot, component);
    }
}

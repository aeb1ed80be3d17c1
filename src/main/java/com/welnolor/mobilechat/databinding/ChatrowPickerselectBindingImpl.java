/*
 * Binds the picker-select chat row. Five setters store a value, OR a dirty bit and request a
 * rebind, and setVariable routes to them by BR id. executeBindings takes and clears the bits, then
 * works out two visibilities: one for the three avatar views from message.getShowAvatar(), and one
 * for the select button from whether the options array is null. It writes only the views whose
 * inputs changed. A click on the select button goes through mCallback3 to
 * _internalCallbackOnClick, which passes the current options array and message to the view model's
 * updatePickerOptions when a view model is set.
 */
package com.welnolor.mobilechat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnolor.mobilechat.BR;
import com.welnolor.mobilechat.models.ADPChatMessage;
import com.welnolor.mobilechat.viewmodels.ChatViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

import org.json.JSONArray;

public class ChatrowPickerselectBindingImpl extends ChatrowPickerselectBinding implements com.welnolor.mobilechat.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no id map, so all six slots are filled from view tags; that is why the
        // constructor clears the tag on every view.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ChatrowPickerselectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus the five views passed to the parent constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChatrowPickerselectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: 0 is the root, 1 is imageView0, 2 is textView, 3
        // is the button, 4 is imageView001 and 5 is imageView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.imageView.setTag(null);
        this.imageView0.setTag(null);
        this.imageView001.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pickerSelectButton.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.welnolor.mobilechat.generated.callback.OnClickListener(this, 1);
        // Sets only the rebind-all bit 0x20, which every test in executeBindings includes, so the
        // first pass writes all views and the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false. A value of the wrong type for a known id throws
        // ClassCastException at the cast.
        if (BR.pickerLabel == variableId) {
            setPickerLabel((String) variable);
        }
        else if (BR.message == variableId) {
            setMessage((ADPChatMessage) variable);
        }
        else if (BR.optionsArray == variableId) {
            setOptionsArray((JSONArray) variable);
        }
        else if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPickerLabel(@Nullable String PickerLabel) {
        this.mPickerLabel = PickerLabel;
        synchronized(this) {
            // Each setter sets its own bit: 0x1 label, 0x2 message, 0x4 options, 0x8 title, 0x10
            // view model. Nothing reads the view model bit, because the view model is only read at
            // click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.pickerLabel);
        super.requestRebind();
    }
    public void setMessage(@Nullable ADPChatMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }
    public void setOptionsArray(@Nullable JSONArray OptionsArray) {
        this.mOptionsArray = OptionsArray;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.optionsArray);
        super.requestRebind();
    }
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    public void setViewModel(@Nullable ChatViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String pickerLabel = mPickerLabel;
        ADPChatMessage message = mMessage;
        boolean messageShowAvatar = false;
        org.json.JSONArray optionsArray = mOptionsArray;
        java.lang.String title = mTitle;
        boolean optionsArrayNotNull = false;
        int showAvatar = 0;
        int optionsArrayNotNullViewVISIBLEViewGONE = 0;

        // 0x22 is message (0x2) OR rebind-all (0x20). A null message leaves messageShowAvatar
        // false, so the avatar views become GONE.
        if ((dirtyFlags & 0x22L) != 0) {


                if (message != null) {
                    // read message.showAvatar
                    messageShowAvatar = message.getShowAvatar();
                }
            if((dirtyFlags & 0x22L) != 0) {
                if(messageShowAvatar) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read messageShowAvatar ? View.VISIBLE : View.GONE
                showAvatar = ((messageShowAvatar) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x24 is options array (0x4) OR rebind-all (0x20). For example, setOptionsArray(null)
        // gives flags 0x4, optionsArrayNotNull is false and the button becomes GONE.
        if ((dirtyFlags & 0x24L) != 0) {


                // read optionsArray != null
                optionsArrayNotNull = (optionsArray) != (null);
            if((dirtyFlags & 0x24L) != 0) {
                if(optionsArrayNotNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read optionsArray != null ? View.VISIBLE : View.GONE
                optionsArrayNotNullViewVISIBLEViewGONE = ((optionsArrayNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // The listener never changes, so it is attached only on a rebind-all pass: the first pass
        // after construction or one after invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {
            this.pickerSelectButton.setOnClickListener(mCallback3);
        }
        // 0x21 is label (0x1) OR rebind-all (0x20); a null label is passed to setText as is.
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.pickerSelectButton, pickerLabel);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.pickerSelectButton.setVisibility(optionsArrayNotNullViewVISIBLEViewGONE);
        }
        // All three avatar views share one visibility, so they always appear or vanish together.
        if ((dirtyFlags & 0x22L) != 0) {
            this.imageView.setVisibility(showAvatar);
            this.imageView0.setVisibility(showAvatar);
            this.imageView001.setVisibility(showAvatar);
        }
        // 0x28 is title (0x8) OR rebind-all (0x20).
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.textView, title);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // The fields are read at click time, not from the last binding pass, so a value set since
        // then is used even before executeBindings runs.
        org.json.JSONArray optionsArray = mOptionsArray;
        ChatViewModel viewModel = mViewModel;
        ADPChatMessage message = mMessage;
        boolean viewModelNotNull = false;
        // viewModel != null
        viewModelNotNull = (viewModel) != (null);
        // Only the view model is checked for null; a null options array or message is passed
        // through to updatePickerOptions.
        if(viewModelNotNull) {

            viewModel.updatePickerOptions(optionsArray, message);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: pickerLabel
        0x2L: message
        0x4L: optionsArray
        0x8L: title
        0x10L: viewModel
        0x20L: rebind all
        0x40L / 0x80L: message.showAvatar false / true
        0x100L / 0x200L: optionsArray null / not null
    */
}

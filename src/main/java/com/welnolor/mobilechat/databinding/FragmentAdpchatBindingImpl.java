/*
 * Connects the chat screen's views to an ADPChatFragment and a ChatViewModel. mapBindings walks
 * the inflated tree once and fills an 11-slot array, which the private constructor hands to the
 * base class as typed views. Setters and LiveData changes set bits in mDirtyFlags and ask for a
 * rebind; executeBindings then reads and clears those bits to decide what to refresh. Typed text
 * flows back to the view model through an inverse listener, and send clicks reach the fragment
 * through a numbered callback. The included subject prompt is invalidated, rebound and given the
 * lifecycle owner along with this binding.
 */
package com.welnolor.mobilechat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.welnolor.mobilechat.BR;
import com.welnolor.mobilechat.R;
import com.welnolor.mobilechat.ui.ADPChatFragment;
import com.welnolor.mobilechat.viewmodels.ChatViewModel;

/**
 * Binds the chat screen: the input box two-way to viewModel.messageText, and the send button to
 * fragment.onSendMessageClick(). Dirty bits: 0x1 viewModel.messageText, 0x2 fragment, 0x4
 * viewModel, 0x8 full rebind.
 */
public class FragmentAdpchatBindingImpl extends FragmentAdpchatBinding implements com.welnolor.mobilechat.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: index 0 is the root, index 1 the included subject prompt, and the nine ids
        // below fill indices 2 to 10, matching the casts in the private constructor.
        sIncludes = new IncludedLayouts(11);
        sIncludes.setIncludes(0,
            new String[] {"include_subject_prompt"},
            new int[] {1},
            new int[] {R.layout.include_subject_prompt});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chatErrorView, 2);
        sViewsWithIds.put(R.id.chatmessagebox, 3);
        sViewsWithIds.put(R.id.etNewMessageText, 4);
        sViewsWithIds.put(R.id.ibSendMessage, 5);
        sViewsWithIds.put(R.id.messageBorder, 6);
        sViewsWithIds.put(R.id.primaryChatView, 7);
        sViewsWithIds.put(R.id.progressBar, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
        sViewsWithIds.put(R.id.textLinear, 10);
    }

    public FragmentAdpchatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentAdpchatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, holds viewModel.messageText;
        // updateLiveDataRegistration and onFieldChange both rely on that slot number.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageButton) bindings[5]
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.welnolor.mobilechat.databinding.IncludeSubjectPromptBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            );
        this.rootView.setTag(null);
        this.etNewMessageText.setTag(null);
        this.ibSendMessage.setTag(null);
        setContainedBinding(this.subjectPrompt);
        // Source id 1 comes back as sourceId in _internalCallbackOnClick.
        mCallback1 = new com.welnolor.mobilechat.generated.callback.OnClickListener(this, 1);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, because 0x8 alone already makes every block in
                // executeBindings run.
                mDirtyFlags = 0x8L;
        }
        subjectPrompt.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included prompt counts as pending for the whole screen.
        return subjectPrompt.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((ADPChatFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // False tells the caller that this layout has no such variable; a value of the wrong
            // type for a known id fails at the cast.
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable ADPChatFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x2 lies outside the 0xd mask in executeBindings, so a new fragment refreshes no
            // view; the click callback reads mFragment only when the button is pressed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ChatViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // LiveData in the included layout is observed only with a lifecycle owner, so it gets the
        // same owner as this binding.
        subjectPrompt.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // LiveData changes on slot 0 arrive as BR._all; any other pair is not tracked, and
        // returning false leaves the flags untouched.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are taken and cleared under the lock, so a change made while the views update
            // sets fresh bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<String> viewModelMessageText = null;
        String viewModelMessageTextGetValue = null;
        // 0xd is 0x1 | 0x4 | 0x8. For example, after setViewModel the flags are 0x4, and 0x4 & 0xd
        // is nonzero, so the text is fetched again from the new view model.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                viewModelMessageText = viewModel.getMessageText();
            }
            // Called even with null, so the observer on an earlier view model's LiveData is
            // dropped.
            updateLiveDataRegistration(0, viewModelMessageText);
            if (viewModelMessageText != null) {
                viewModelMessageTextGetValue = viewModelMessageText.getValue();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Set only on a full rebind, because both listeners look up the current fragment or
            // view model when they fire.
            this.ibSendMessage.setOnClickListener(mCallback1);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etNewMessageText, null, null, null, etNewMessageTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etNewMessageText, viewModelMessageTextGetValue);
        }
        executeBindingsOn(subjectPrompt);
    }

    /**
     * A missing view model or LiveData turns a keystroke into a no-op rather than an error.
     */
    private androidx.databinding.InverseBindingListener etNewMessageTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // viewModel.messageText is set from the box's text on every change.
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etNewMessageText);
            ChatViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> viewModelMessageText = viewModel.getMessageText();
                if (viewModelMessageText != null) {
                    viewModelMessageText.setValue(callbackArg_0);
                }
            }
        }
    };

    private final android.view.View.OnClickListener mCallback1;

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read into a local once, so the null check and the call see the same fragment; sourceId
        // is not checked because only one click callback exists.
        ADPChatFragment fragment = mFragment;
        if (fragment != null) {
            fragment.onSendMessageClick();
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

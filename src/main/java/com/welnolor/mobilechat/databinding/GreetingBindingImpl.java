/*
 * Binds three variables of a greeting layout onto its views: a greeting string onto the content
 * TextView, an intro string onto the intro TextView, and a Boolean that decides whether the intro
 * TextView is visible. Each setter stores its value, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears the bits under the lock, then updates only the
 * views whose bits are set. invalidateAll sets bit 0x8, which every check in executeBindings also
 * tests, so the first pass after construction writes all three views.
 */
package com.welnolor.mobilechat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welnolor.mobilechat.BR;
import com.welnolor.mobilechat.R;

public class GreetingBindingImpl extends GreetingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no bound expression go to slots 3 and 4 of the bindings array,
        // which the constructor casts to View and ImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view01, 3);
        sViewsWithIds.put(R.id.imageView2, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public GreetingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots hold the root at 0, the two bound TextViews at 1 and 2, and the two id-only
        // views at 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GreetingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (ImageView) bindings[4]
            , (View) bindings[3]
            );
        // Once the views are mapped, the tags on the bound views are cleared; setRootTag then tags
        // the root with this binding.
        this.content.setTag(null);
        this.greetingIntroTxt.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so the dirty mask is set only after every view field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone is enough to mark everything: each
                // check in executeBindings includes it.
                mDirtyFlags = 0x8L;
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
        // Any other id returns false, and a value of the wrong type fails on the cast with a
        // ClassCastException.
        if (BR.show_intro_text == variableId) {
            setShowIntroText((Boolean) variable);
        }
        else if (BR.intro_text == variableId) {
            setIntroText((String) variable);
        }
        else if (BR.greeting_text == variableId) {
            setGreetingText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowIntroText(@Nullable Boolean ShowIntroText) {
        this.mShowIntroText = ShowIntroText;
        synchronized(this) {
            // Bit 0x1 marks the visibility flag; it is tested only through mask 0x9.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.show_intro_text);
        super.requestRebind();
    }
    @Override
    public void setIntroText(@Nullable String IntroText) {
        this.mIntroText = IntroText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.intro_text);
        super.requestRebind();
    }
    @Override
    public void setGreetingText(@Nullable String GreetingText) {
        this.mGreetingText = GreetingText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.greeting_text);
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
            // Copying and zeroing the flags under the lock means a setter that runs during binding
            // sets its bit again, and the next pass picks it up instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showIntroText = mShowIntroText;
        java.lang.String IntroText = mIntroText;
        java.lang.String GreetingText = mGreetingText;
        int showIntroTextGreetingIntroTxtAndroidVisibility = 0;

        if ((dirtyFlags & 0x9L) != 0) {
            // safeUnbox turns a null Boolean into false, so when no value has been set the intro
            // text is hidden.
            boolean showIntroTextUnboxed = safeUnbox(showIntroText);
        if((dirtyFlags & 0x9L) != 0) {
            if(showIntroTextUnboxed) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }

                // View.VISIBLE when shown, View.INVISIBLE otherwise
                showIntroTextGreetingIntroTxtAndroidVisibility = ((showIntroTextUnboxed) ? (0x00000000) : (0x00000004));
        }
        // Mask 0xc is the greeting bit 0x4 plus the full bit 0x8. After only setIntroText,
        // dirtyFlags is 0x2: 0x2 & 0xc is 0, so content is left alone, while 0x2 & 0xa is nonzero,
        // so the intro text is written.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.content, GreetingText);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.greetingIntroTxt, IntroText);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Uses the same mask 0x9 as the block that computed the visibility, so the value
            // written here is always the one just derived.
            this.greetingIntroTxt.setVisibility(showIntroTextGreetingIntroTxtAndroidVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

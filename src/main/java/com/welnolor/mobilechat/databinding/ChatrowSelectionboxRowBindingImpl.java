/*
 * Binds nine variables of a selection-box chat row onto its views. Each setter stores a value,
 * marks one bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those
 * bits and updates only the views tied to the bits that were set. The constructor locates views
 * through mapBindings, hands them to the superclass in fixed positions, and calls invalidateAll so
 * the first pass writes every view. The isSelectionBox flag switches between a plain select button
 * and a container holding the boxed button, while index, label and clickListener go to both
 * buttons alike.
 */
package com.welnolor.mobilechat.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnolor.mobilechat.BR;
import com.welnolor.mobilechat.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public class ChatrowSelectionboxRowBindingImpl extends ChatrowSelectionboxRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 8 to 13 of the bindings array; slots 0 to 7 are found through the
     * layout's binding tags instead, which is why mapBindings is asked for 14 slots.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_container, 8); 
        sViewsWithIds.put(R.id.selection_container, 9); 
        sViewsWithIds.put(R.id.selflexbox, 10); 
        sViewsWithIds.put(R.id.secondary_linear, 11); 
        sViewsWithIds.put(R.id.alert_linear, 12); 
        sViewsWithIds.put(R.id.tertiary_linear, 13); 
    }
    // views
    private final FrameLayout mboundView0;

    public ChatrowSelectionboxRowBindingImpl(DataBindingComponent bindingComponent, android.view.View root) {
        // Collects all 14 views in one pass over the inflated hierarchy, and the private
        // constructor then casts them by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ChatrowSelectionboxRowBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Each array slot must line up with the parameter order of the superclass constructor, or
        // a cast fails or a field points at the wrong view. The local field count of 0 means no
        // observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[9]
            , (com.google.android.flexbox.FlexboxLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (ConstraintLayout) bindings[8]
            );
        // Clears the tags that mapBindings used to find these views; the two buttons later get the
        // row index as their tag.
        this.alertIcon.setTag(null);
        this.alertLabel.setTag(null);
        this.boxbuttonSelectItem.setTag(null);
        this.buttonSelectItem.setTag(null);
        this.constraintContainer.setTag(null);
        this.content.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.secondaryContent.setTag(null);
        // Registers this binding on the root view, then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the full-refresh bit, and every mask in executeBindings includes it.
                // For example, 0x204 fires on either this bit or the alertColor bit 0x4.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a setter or from invalidateAll, means executeBindings
            // still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Dispatches a BR variable id to its typed setter. An unknown id returns false and changes
        // nothing, and a value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.alertLabelText == variableId) {
            setAlertLabelText((String) variable);
        }
        else if (BR.selectionBoxTitle == variableId) {
            setSelectionBoxTitle((String) variable);
        }
        else if (BR.alertColor == variableId) {
            setAlertColor((Integer) variable);
        }
        else if (BR.index == variableId) {
            setIndex((Integer) variable);
        }
        else if (BR.selectionBoxSecondaryText == variableId) {
            setSelectionBoxSecondaryText((String) variable);
        }
        else if (BR.alertDrawable == variableId) {
            setAlertDrawable((Drawable) variable);
        }
        else if (BR.label == variableId) {
            setLabel((String) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (BR.isSelectionBox == variableId) {
            setIsSelectionBox((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAlertLabelText(String AlertLabelText) {
        // Every setter follows this pattern: store the value, set its own bit under the lock,
        // notify observers of the property, and request a rebind that runs executeBindings later.
        // Here the bit is 0x1, and the other setters use 0x2 through 0x100 in declaration order.
        this.mAlertLabelText = AlertLabelText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.alertLabelText);
        super.requestRebind();
    }
    @Override
    public void setSelectionBoxTitle(String SelectionBoxTitle) {
        this.mSelectionBoxTitle = SelectionBoxTitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selectionBoxTitle);
        super.requestRebind();
    }
    @Override
    public void setAlertColor(Integer AlertColor) {
        this.mAlertColor = AlertColor;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.alertColor);
        super.requestRebind();
    }
    @Override
    public void setIndex(Integer Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.index);
        super.requestRebind();
    }
    @Override
    public void setSelectionBoxSecondaryText(String SelectionBoxSecondaryText) {
        this.mSelectionBoxSecondaryText = SelectionBoxSecondaryText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.selectionBoxSecondaryText);
        super.requestRebind();
    }
    @Override
    public void setAlertDrawable(Drawable AlertDrawable) {
        this.mAlertDrawable = AlertDrawable;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.alertDrawable);
        super.requestRebind();
    }
    @Override
    public void setLabel(String Label) {
        this.mLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.label);
        super.requestRebind();
    }
    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setIsSelectionBox(Boolean IsSelectionBox) {
        this.mIsSelectionBox = IsSelectionBox;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.isSelectionBox);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the bits and clears them under the lock. A setter called while views
        // are being updated then sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String alertLabelText = mAlertLabelText;
        java.lang.String selectionBoxTitle = mSelectionBoxTitle;
        java.lang.Integer alertColor = mAlertColor;
        int alertColorInt = 0;
        java.lang.Integer index = mIndex;
        java.lang.String selectionBoxSecondaryText = mSelectionBoxSecondaryText;
        android.graphics.drawable.Drawable alertDrawable = mAlertDrawable;
        java.lang.String label = mLabel;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.Boolean isSelectionBox = mIsSelectionBox;
        boolean isSelectionBoxValue = false;
        int isSelectionBoxViewGONEViewVISIBLE = 0;
        int isSelectionBox1ViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x204L) != 0) {



                // A null alertColor leaves alertColorInt at 0, which setTextColor treats as a
                // fully transparent colour.
                if (alertColor != null) {
                    // read alertColor.intValue()
                    alertColorInt = alertColor.intValue();
                }
        }

        if ((dirtyFlags & 0x300L) != 0) {



                // read isSelectionBox
                isSelectionBoxValue = safeUnbox(isSelectionBox);

            if ((dirtyFlags & 0x300L) != 0) {
                if (isSelectionBoxValue) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }


                // read isSelectionBox
                isSelectionBoxViewGONEViewVISIBLE = isSelectionBoxValue ? View.GONE : View.VISIBLE;
                // The two visibilities are always opposite. true gives GONE for the plain button
                // and VISIBLE for the container; false gives the reverse.
                isSelectionBox1ViewVISIBLEViewGONE = isSelectionBoxValue ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x220L) != 0) {

            // Runs when alertDrawable (0x20) changed or on a full refresh; the drawable becomes
            // the icon's background, not its image source.
            ViewBindingAdapter.setBackground(this.alertIcon, alertDrawable);
        }
        if ((dirtyFlags & 0x201L) != 0) {

            TextViewBindingAdapter.setText(this.alertLabel, alertLabelText);
        }
        if ((dirtyFlags & 0x204L) != 0) {

            this.alertLabel.setTextColor(alertColorInt);
        }
        if ((dirtyFlags & 0x280L) != 0) {

            // Both buttons get the same listener and, in the next block, the same index tag, so
            // identical click data sits on whichever one is visible.
            this.boxbuttonSelectItem.setOnClickListener(clickListener);
            this.buttonSelectItem.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x208L) != 0) {

            this.boxbuttonSelectItem.setTag(index);
            this.buttonSelectItem.setTag(index);
        }
        if ((dirtyFlags & 0x240L) != 0) {

            // Both buttons show the same label; visibility alone decides which one the user sees.
            TextViewBindingAdapter.setText(this.boxbuttonSelectItem, label);
            TextViewBindingAdapter.setText(this.buttonSelectItem, label);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            this.buttonSelectItem.setVisibility(isSelectionBoxViewGONEViewVISIBLE);
            this.constraintContainer.setVisibility(isSelectionBox1ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x202L) != 0) {

            // content receives the title and, in the next block, secondaryContent receives the
            // secondary text. Each updates only when its own bit (0x2 or 0x10) or the full-refresh
            // bit is set.
            TextViewBindingAdapter.setText(this.content, selectionBoxTitle);
        }
        if ((dirtyFlags & 0x210L) != 0) {

            TextViewBindingAdapter.setText(this.secondaryContent, selectionBoxSecondaryText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Turns six variables of a selection-list chat row into view state. Each setter except setMessage
 * stores its value, sets a bit in mDirtyFlags and requests a rebind. executeBindings takes and
 * clears those bits and updates only the affected views. The layout type string picks between a
 * horizontal scroll of buttons and a flexbox list, and also sets the container's border drawable
 * and the flexbox wrap and direction. An empty title hides its container, showAvatar toggles three
 * avatar views together, and processedState with selectionListJson decides whether the selection
 * container shows at all.
 */
package com.welnolor.mobilechat.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnolor.mobilechat.BR;
import com.welnolor.mobilechat.R;
import com.welnolor.mobilechat.models.ADPChatMessage;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public class ChatrowSelectionlistBindingImpl extends ChatrowSelectionlistBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only buttonContainer is found by id, in slot 9; slots 0 to 8 are located through binding
     * tags in the layout.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttonContainer, 9); 
    }
    // views
    private final ConstraintLayout mboundView0;

    public ChatrowSelectionlistBindingImpl(DataBindingComponent bindingComponent, android.view.View root) {
        // Asks mapBindings for 10 slots, indices 0 to 9, which the private constructor casts by
        // position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ChatrowSelectionlistBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.HorizontalScrollView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (com.google.android.flexbox.FlexboxLayout) bindings[7]
            , (ConstraintLayout) bindings[1]
            );
        // Clears the binding tags on the views found by tag; buttonContainer is skipped because it
        // was found by id.
        this.buttonHorizontalScroll.setTag(null);
        this.content.setTag(null);
        this.imageView.setTag(null);
        this.imageView0.setTag(null);
        this.imageView001.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.selectionContainer.setTag(null);
        this.selflexbox.setTag(null);
        this.titleContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit and is part of every mask in executeBindings (0x41,
                // 0x44, 0x52, 0x60), so the first pass writes all views.
                mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, Object variable)  {
        // Routes a BR id to its setter. Unknown ids return false, and a value of the wrong type
        // fails at the cast.
        boolean variableSet = true;
        if (BR.selectionListLayoutType == variableId) {
            setSelectionListLayoutType((String) variable);
        }
        else if (BR.selectionListJson == variableId) {
            setSelectionListJson((Integer) variable);
        }
        else if (BR.selectionListTitle == variableId) {
            setSelectionListTitle((String) variable);
        }
        else if (BR.message == variableId) {
            setMessage((ADPChatMessage) variable);
        }
        else if (BR.processedState == variableId) {
            setProcessedState((Boolean) variable);
        }
        else if (BR.showAvatar == variableId) {
            setShowAvatar((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectionListLayoutType(String SelectionListLayoutType) {
        // Setter pattern: store the value, set the variable's bit under the lock, notify the
        // property, then request a rebind. The bits are 0x1 for layout type, 0x2 for
        // selectionListJson, 0x4 for title, 0x10 for processedState and 0x20 for showAvatar.
        this.mSelectionListLayoutType = SelectionListLayoutType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.selectionListLayoutType);
        super.requestRebind();
    }
    @Override
    public void setSelectionListJson(Integer SelectionListJson) {
        this.mSelectionListJson = SelectionListJson;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selectionListJson);
        super.requestRebind();
    }
    @Override
    public void setSelectionListTitle(String SelectionListTitle) {
        this.mSelectionListTitle = SelectionListTitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.selectionListTitle);
        super.requestRebind();
    }
    @Override
    public void setMessage(ADPChatMessage Message) {
        // Only stores the message. No bit is set, no rebind is requested, and executeBindings
        // reads no view state from it.
        this.mMessage = Message;
    }
    @Override
    public void setProcessedState(Boolean ProcessedState) {
        this.mProcessedState = ProcessedState;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.processedState);
        super.requestRebind();
    }
    @Override
    public void setShowAvatar(Boolean ShowAvatar) {
        this.mShowAvatar = ShowAvatar;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.showAvatar);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are watched; changes arrive only through the
        // setters.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the bits and clears them under the lock, so setters that run
            // during the pass set bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int buttonHorizontalScrollViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable selectionContainerAndroidDrawableContactBorderSelectionContainerAndroidDrawableContactNoborder = null;
        int selflexboxInt2selflexboxInt0 = 0;
        int selflexboxFlexWrapTrueInt0Int1 = 0;
        boolean processedState = false;
        java.lang.String selectionListLayoutType = mSelectionListLayoutType;
        java.lang.Integer selectionListJson = mSelectionListJson;
        java.lang.String selectionListTitle = mSelectionListTitle;
        java.lang.Boolean processedState1 = mProcessedState;
        java.lang.Boolean showAvatar = mShowAvatar;
        boolean selectionListLayoutTypeButtonHorizontal = false;
        boolean textUtilsIsEmptySelectionListTitle = false;
        int titleContainerViewGONEViewVISIBLE = 0;
        int showAvatarViewVISIBLEViewGONE = 0;
        boolean selectionListJsonInt0 = false;
        int selectionListJsonInt8Int0 = 0;
        int selflexboxViewVISIBLEViewGONE = 0;
        int processedStateInt8Int02 = 0;
        boolean selectionListLayoutTypeListBubbled = false;

        // The layout type (0x1) drives five view properties. TextUtils.equals accepts null, so a
        // null type matches neither string and falls to the non-bubbled, non-horizontal case:
        // scroll GONE, no-border background, flexbox visible.
        if ((dirtyFlags & 0x41L) != 0) {


                // read TextUtils.equals(selectionListLayoutType, "button_horizontal")
                selectionListLayoutTypeButtonHorizontal = android.text.TextUtils.equals(selectionListLayoutType, "button_horizontal");
                // read TextUtils.equals(selectionListLayoutType, "list_bubbled")
                selectionListLayoutTypeListBubbled = android.text.TextUtils.equals(selectionListLayoutType, "list_bubbled");
            if ((dirtyFlags & 0x41L) != 0) {
                if (selectionListLayoutTypeButtonHorizontal) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x41L) != 0) {
                if (selectionListLayoutTypeListBubbled) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x800000L;
                }
            }


                // read selectionListLayoutTypeButtonHorizontal
                buttonHorizontalScrollViewVISIBLEViewGONE = (selectionListLayoutTypeButtonHorizontal) ? View.VISIBLE : View.GONE;


                // read selectionListLayoutTypeListBubbled
                selectionContainerAndroidDrawableContactBorderSelectionContainerAndroidDrawableContactNoborder = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.selectionContainer.getContext(), (selectionListLayoutTypeListBubbled) ? R.drawable.contact_border : R.drawable.contact_noborder);


                // read !selectionListLayoutTypeListBubbled
                selflexboxFlexWrapTrueInt0Int1 = (selectionListLayoutTypeListBubbled) ? 0 : 1;


                // read selectionListLayoutTypeListBubbled
                selflexboxInt2selflexboxInt0 = (selectionListLayoutTypeListBubbled) ? 2 : 0;

                // From the values above, "list_bubbled" gives contact_border, flex wrap 0 and
                // direction 2 (NOWRAP and COLUMN in the flexbox library). Any other type gives
                // contact_noborder, wrap 1 and direction 0 (WRAP and ROW). Below,
                // "button_horizontal" shows the scroll and hides the flexbox, and every other type
                // does the reverse.
                if ((dirtyFlags & 0x41L) != 0) {
                    if (!selectionListLayoutTypeButtonHorizontal) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                // read !selectionListLayoutTypeButtonHorizontal
                selflexboxViewVISIBLEViewGONE = (!selectionListLayoutTypeButtonHorizontal) ? View.VISIBLE : View.GONE;
        }

        // TextUtils.isEmpty is true for both null and "", so either one hides titleContainer.
        if ((dirtyFlags & 0x44L) != 0) {


                // read TextUtils.isEmpty(selectionListTitle)
                textUtilsIsEmptySelectionListTitle = TextUtils.isEmpty(selectionListTitle);
            if ((dirtyFlags & 0x44L) != 0) {
                if (textUtilsIsEmptySelectionListTitle) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }


                // read TextUtils.isEmpty(selectionListTitle) ? View.GONE : View.VISIBLE
                titleContainerViewGONEViewVISIBLE = (textUtilsIsEmptySelectionListTitle) ? View.GONE : View.VISIBLE;
        }

        // processedState (0x10) and selectionListJson (0x2) share mask 0x52 because both feed the
        // selection container's visibility. A null processedState counts as false.
        if ((dirtyFlags & 0x52L) != 0) {


                // read processedState
                processedState = processedState1 != null ? processedState1 : false;

            if ((dirtyFlags & 0x52L) != 0) {
                if (processedState) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }

        // A null showAvatar counts as false and hides the avatar views.
        if ((dirtyFlags & 0x60L) != 0) {


                // read showAvatar
                showAvatar = showAvatar != null ? showAvatar : false;

            if ((dirtyFlags & 0x60L) != 0) {
                if (showAvatar) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }


                // read showAvatar ? View.VISIBLE : View.GONE
                showAvatarViewVISIBLEViewGONE = ((showAvatar) ? View.VISIBLE : View.GONE);
        }

        // Bit 0x2000 is set above only when processedState is false, so selectionListJson is
        // compared with 0 only in that case; safeUnbox makes null equal 0.
        if ((dirtyFlags & 0x2000L) != 0) {
            // read (selectionListJson) == (0)
            selectionListJsonInt0 = safeUnbox(selectionListJson) == 0;
        if ((dirtyFlags & 0x2000L) != 0) {
            if (selectionListJsonInt0) {
                    dirtyFlags |= 0x10000L;
            }
            else {
                    dirtyFlags |= 0x8000L;
            }
        }
        }

        if ((dirtyFlags & 0x2000L) != 0) {


                // read (selectionListJson) == (0) ? 8 : 0
                selectionListJsonInt8Int0 = ((selectionListJsonInt0) ? 8 : 0);
        }

        // 8 and 0 are View.GONE and View.VISIBLE. For example, processedState true gives 8
        // whatever the number. false with selectionListJson 0 or null also gives 8, while false
        // with 3 gives 0, so the container shows.
        if ((dirtyFlags & 0x52L) != 0) {


                // read processedState ? 8 : ((selectionListJson) == (0) ? 8 : 0)
                processedStateInt8Int02 = ((processedState) ? 8 : selectionListJsonInt8Int0);
        }

        if ((dirtyFlags & 0x52L) != 0) {

            this.selectionContainer.setVisibility(processedStateInt8Int02);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            this.buttonHorizontalScroll.setVisibility(buttonHorizontalScrollViewVISIBLEViewGONE);
            ViewBindingAdapter.setBackground(this.selectionContainer, selectionContainerAndroidDrawableContactBorderSelectionContainerAndroidDrawableContactNoborder);
            // Flex wrap, direction and visibility all follow the layout type, so they are written
            // together with the scroll visibility and the container background.
            this.selflexbox.setFlexWrap(selflexboxFlexWrapTrueInt0Int1);
            this.selflexbox.setFlexDirection(selflexboxInt2selflexboxInt0);
            this.selflexbox.setVisibility(selflexboxViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            // The title text is set even when empty; titleContainer's visibility is what hides it.
            TextViewBindingAdapter.setText(this.content, selectionListTitle);
            this.titleContainer.setVisibility(titleContainerViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // All three avatar views share one visibility value.
            this.imageView.setVisibility(showAvatarViewVISIBLEViewGONE);
            this.imageView0.setVisibility(showAvatarViewVISIBLEViewGONE);
            this.imageView001.setVisibility(showAvatarViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

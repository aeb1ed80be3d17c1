/*
 * Binds a contact card row: it copies text from a ContactCardViewData into the name, title,
 * company, address, phone and email views, hides each optional line or group whose text is empty,
 * passes initials and avatar data to the avatar image, and attaches three click listeners. Each
 * setter stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under the object lock and updates only the views whose bits
 * are set. Setters may therefore run in any order, and many times, before a single rebind pass.
 */
package com.welnolor.mobilechat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.welnolor.mobilechat.BR;
import com.welnolor.mobilechat.R;
import com.welnolor.mobilechat.adapters.BindingAdapters;
import com.welnolor.mobilechat.models.ContactCardViewData;

public class ChatrowContactBindingImpl extends ChatrowContactBinding  {

    /**
     * There are no included layouts, so mapBindings resolves only views that sit directly in this
     * layout.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * These views are found by resource id and not by binding tag, each mapped to its slot in the
     * bindings array. Slots 12 to 22 come from here, while slots 0 to 11 are the tagged views that
     * receive bound data.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textGuide, 12);
        sViewsWithIds.put(R.id.barrier1, 13);
        sViewsWithIds.put(R.id.divider, 14);
        sViewsWithIds.put(R.id.divider_guide, 15);
        sViewsWithIds.put(R.id.phoneIcon, 16);
        sViewsWithIds.put(R.id.phone_separator, 17);
        sViewsWithIds.put(R.id.emailIcon, 18);
        sViewsWithIds.put(R.id.email_separator, 19);
        sViewsWithIds.put(R.id.addressBookIcon, 20);
        sViewsWithIds.put(R.id.addressBook_separator, 21);
        sViewsWithIds.put(R.id.addressBookGroup, 22);
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Maps the 23 views of the inflated row into an array with one slot per view, then hands it to
     * the private constructor.
     */
    public ChatrowContactBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type in the order the parent constructor declares its
     * parameters, so the slot numbers must not be reordered. The 0 means this binding watches no
     * observable fields.
     */
    private ChatrowContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[22]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Barrier) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.widget.TextView) bindings[3]
            );

        // Clears the tags on the views that were located through them, now that each view holds
        // its slot.
        this.addressBook.setTag(null);
        this.addressLine1.setTag(null);
        this.addressLine2.setTag(null);
        this.company.setTag(null);
        this.contactCardContainer.setTag(null);
        this.email.setTag(null);
        this.emailGroup.setTag(null);
        this.image.setTag(null);
        this.name.setTag(null);
        this.phone.setTag(null);
        this.phoneGroup.setTag(null);
        this.title.setTag(null);
        // Marks the root view with this binding so a later lookup on the same view finds it.
        setRootTag(root);
        // Marks every view dirty, so the first rebind fills the whole row even if no setter is
        // ever called.
        invalidateAll();
    }

    /**
     * Bit 0x20 means refresh everything. Every mask tested in executeBindings includes it, so this
     * one bit updates all views. The other bits are 0x1 card data, 0x2 avatar data, 0x4
     * add-to-contacts listener, 0x8 phone listener and 0x10 email listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Returns true while any setter or invalidateAll has marked work that executeBindings has not
     * yet consumed. The flags start at -1, so a fresh instance counts as pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a value by its BR id to the matching typed setter and casts it on the way, so a value
     * of the wrong type throws ClassCastException. An unknown id changes nothing and returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.contactCardViewData == variableId) {
            setContactCardViewData((ContactCardViewData) variable);
        }
        else if (BR.avatarData == variableId) {
            setAvatarData((String) variable);
        }
        else if (BR.addToContactsClickListener == variableId) {
            setAddToContactsClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.phoneClickListener == variableId) {
            setPhoneClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.emailClickListener == variableId) {
            setEmailClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter takes the same steps: store the field, set its dirty bit under the lock that
     * executeBindings also takes, notify observers of the BR property, then request a rebind. The
     * bit is set before the rebind request so the pass that runs sees it. Bit 0x1 refreshes every
     * text, every visibility and the avatar.
     */
    @Override
    public void setContactCardViewData(@Nullable ContactCardViewData ContactCardViewData) {
        this.mContactCardViewData = ContactCardViewData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.contactCardViewData);
        super.requestRebind();
    }
    /**
     * Bit 0x2 affects only the avatar image, together with the card's initials.
     */
    @Override
    public void setAvatarData(@Nullable String AvatarData) {
        this.mAvatarData = AvatarData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.avatarData);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is read only when setting the add-to-contacts button listener.
     */
    @Override
    public void setAddToContactsClickListener(@Nullable View.OnClickListener AddToContactsClickListener) {
        this.mAddToContactsClickListener = AddToContactsClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.addToContactsClickListener);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is read only when setting the phone text's click listener.
     */
    @Override
    public void setPhoneClickListener(@Nullable View.OnClickListener PhoneClickListener) {
        this.mPhoneClickListener = PhoneClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.phoneClickListener);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is read only when setting the email text's click listener.
     */
    @Override
    public void setEmailClickListener(@Nullable View.OnClickListener EmailClickListener) {
        this.mEmailClickListener = EmailClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.emailClickListener);
        super.requestRebind();
    }

    /**
     * The parent was given 0 observed fields, so no field change is ever reported here, and
     * returning false requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshots and zeroes the dirty bits under the lock, then copies the fields into locals. A
     * setter that runs during the pass sets fresh bits and triggers another rebind instead of
     * being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welnolor.mobilechat.models.ContactCardViewData contactCardViewData = mContactCardViewData;
        java.lang.String avatarData = mAvatarData;
        android.view.View.OnClickListener addToContactsClickListener = mAddToContactsClickListener;
        android.view.View.OnClickListener phoneClickListener = mPhoneClickListener;
        android.view.View.OnClickListener emailClickListener = mEmailClickListener;
        // The locals default to null, false and 0 (VISIBLE). Each is written to a view only inside
        // a block guarded by the same mask that computed it, so these defaults never reach a view.
        java.lang.String contactCardViewDataInitials = null;
        java.lang.String contactCardViewDataTel = null;
        java.lang.String contactCardViewDataCompany = null;
        java.lang.String contactCardViewDataAddressLine2 = null;
        java.lang.String contactCardViewDataEmail = null;
        java.lang.String contactCardViewDataName = null;
        java.lang.String contactCardViewDataAddressLine1 = null;
        java.lang.String contactCardViewDataTitle = null;
        boolean textUtilsIsEmptyContactCardViewDataTel = false;
        boolean textUtilsIsEmptyContactCardViewDataCompany = false;
        boolean textUtilsIsEmptyContactCardViewDataAddressLine2 = false;
        boolean textUtilsIsEmptyContactCardViewDataEmail = false;
        boolean textUtilsIsEmptyContactCardViewDataAddressLine1 = false;
        boolean textUtilsIsEmptyContactCardViewDataTitle = false;
        int phoneGroupVisibility = 0;
        int companyVisibility = 0;
        int addressLine2Visibility = 0;
        int emailGroupVisibility = 0;
        int addressLine1Visibility = 0;
        int titleVisibility = 0;

        // Card data, avatar data and a full refresh all affect the avatar, so the initials are
        // read here. A change to the avatar data alone skips the nested text reads.
        if ((dirtyFlags & 0x23L) != 0) {
            if (contactCardViewData != null) {
                // read contactCardViewData.initials
                contactCardViewDataInitials = contactCardViewData.getInitials();
            }
            // Only card data or a full refresh reload the text fields. A null card leaves every
            // string null, and TextUtils.isEmpty treats null and "" alike, so all six optional
            // views become GONE.
            if ((dirtyFlags & 0x21L) != 0) {
                if (contactCardViewData != null) {
                    // read contactCardViewData.tel
                    contactCardViewDataTel = contactCardViewData.getTel();
                    // read contactCardViewData.company
                    contactCardViewDataCompany = contactCardViewData.getCompany();
                    // read contactCardViewData.addressLine2
                    contactCardViewDataAddressLine2 = contactCardViewData.getAddressLine2();
                    // read contactCardViewData.email
                    contactCardViewDataEmail = contactCardViewData.getEmail();
                    // read contactCardViewData.name
                    contactCardViewDataName = contactCardViewData.getName();
                    // read contactCardViewData.addressLine1
                    contactCardViewDataAddressLine1 = contactCardViewData.getAddressLine1();
                    // read contactCardViewData.title
                    contactCardViewDataTitle = contactCardViewData.getTitle();
                }

                textUtilsIsEmptyContactCardViewDataTel = android.text.TextUtils.isEmpty(contactCardViewDataTel);
                textUtilsIsEmptyContactCardViewDataCompany = android.text.TextUtils.isEmpty(contactCardViewDataCompany);
                textUtilsIsEmptyContactCardViewDataAddressLine2 = android.text.TextUtils.isEmpty(contactCardViewDataAddressLine2);
                textUtilsIsEmptyContactCardViewDataEmail = android.text.TextUtils.isEmpty(contactCardViewDataEmail);
                textUtilsIsEmptyContactCardViewDataAddressLine1 = android.text.TextUtils.isEmpty(contactCardViewDataAddressLine1);
                textUtilsIsEmptyContactCardViewDataTitle = android.text.TextUtils.isEmpty(contactCardViewDataTitle);
                if((dirtyFlags & 0x21L) != 0) {
                    if(textUtilsIsEmptyContactCardViewDataTel) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x21L) != 0) {
                    if(textUtilsIsEmptyContactCardViewDataCompany) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x21L) != 0) {
                    if(textUtilsIsEmptyContactCardViewDataAddressLine2) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x21L) != 0) {
                    if(textUtilsIsEmptyContactCardViewDataEmail) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x21L) != 0) {
                    if(textUtilsIsEmptyContactCardViewDataAddressLine1) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x21L) != 0) {
                    if(textUtilsIsEmptyContactCardViewDataTitle) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // empty values hide their views
                phoneGroupVisibility = ((textUtilsIsEmptyContactCardViewDataTel) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // For example, company "" makes the test true and the view GONE, which removes it
                // from the layout instead of leaving a blank gap. Company "Sales" leaves it
                // VISIBLE.
                companyVisibility = ((textUtilsIsEmptyContactCardViewDataCompany) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                addressLine2Visibility = ((textUtilsIsEmptyContactCardViewDataAddressLine2) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                emailGroupVisibility = ((textUtilsIsEmptyContactCardViewDataEmail) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                addressLine1Visibility = ((textUtilsIsEmptyContactCardViewDataAddressLine1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                titleVisibility = ((textUtilsIsEmptyContactCardViewDataTitle) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }

        // Mask 0x24 covers the add-to-contacts listener or a full refresh. A null listener removes
        // the handler.
        if ((dirtyFlags & 0x24L) != 0) {
            this.addressBook.setOnClickListener(addToContactsClickListener);
        }
        // The name text is set but never hidden, so an empty name leaves its view in place with no
        // text.
        if ((dirtyFlags & 0x21L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressLine1, contactCardViewDataAddressLine1);
            this.addressLine1.setVisibility(addressLine1Visibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressLine2, contactCardViewDataAddressLine2);
            this.addressLine2.setVisibility(addressLine2Visibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.company, contactCardViewDataCompany);
            this.company.setVisibility(companyVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, contactCardViewDataEmail);
            // Email and phone visibility is applied to a constraint Group and not to the text
            // view, so every view that group references shows or hides together.
            this.emailGroup.setVisibility(emailGroupVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, contactCardViewDataName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phone, contactCardViewDataTel);
            this.phoneGroup.setVisibility(phoneGroupVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, contactCardViewDataTitle);
            this.title.setVisibility(titleVisibility);
        }
        // Each block tests its own mask, so the order of these blocks does not change the result.
        if ((dirtyFlags & 0x30L) != 0) {
            this.email.setOnClickListener(emailClickListener);
        }
        // Runs when either the initials or the avatar data may have changed, and either value can
        // be null.
        if ((dirtyFlags & 0x23L) != 0) {
            BindingAdapters.setContactImageBitmap(this.image, contactCardViewDataInitials, avatarData);
        }
        // Mask 0x28 covers the phone listener or a full refresh. A null listener removes the
        // handler.
        if ((dirtyFlags & 0x28L) != 0) {
            this.phone.setOnClickListener(phoneClickListener);
        }
    }
}

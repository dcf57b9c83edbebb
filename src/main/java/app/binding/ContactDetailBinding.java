/*
 * Binds a ContactManagerViewModel to a contact detail layout. A loading flag and a memo text are
 * observed in slots 0 and 1 (bits 0x1 and 0x2); the view model owns bit 0x4 and invalidateAll owns
 * bit 0x8. executeBindings re-registers the observers, sets the header's visibility and title text
 * from the memo, and sets the footer's visibility from the loading flag. Two click listeners,
 * attached on the full-rebind pass, route to onClick, which calls into the view model current at
 * click time.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;


import me.obteno.io.architecture.contact.ContactManagerViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

public class ContactDetailBinding extends ContactFormBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * contactToolbar, contactImage and contactLabel are found by id at slots 5, 6 and 7. The other
     * bound views are found by their binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.contactToolbar, 5);
        sViewsWithIds.put(R.id.contactImage, 6);
        sViewsWithIds.put(R.id.contactLabel, 7);
    }
    // views
    public final LinearLayout contentLayout;
    // listeners
    public final View.OnClickListener primaryClickListener;
    public final View.OnClickListener secondaryClickListener;
    // dirty flag
    public long dirtyFlags = -1L;

    public ContactDetailBinding(DataBindingComponent bindingComponent, View root){
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ContactDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings){
        // localFieldCount 2 matches the two observer slots handled in onFieldChange.
        super(bindingComponent, root, 2
                , (LinearLayout) bindings[3]
                , (IOTextView) bindings[4]
                , (IOTextView) bindings[7]
                , (IOTextView) bindings[1]
                , (IOTextView) bindings[2]
                , (ImageView) bindings[6]
                , (IOSubToolBarV2View) bindings[5]);
        // Only the views found by tag have their tags cleared; the three found by id are not
        // touched.
        headerLayout.setTag(null);
        titleText.setTag(null);
        detailText.setTag(null);
        footerText.setTag(null);
        contentLayout = (LinearLayout) bindings[0];
        contentLayout.setTag(null);
        setRootTag(root);

        // The ids 1 and 2 are the source values that onClick switches on. Listener 1 goes on
        // detailText and listener 2 on footerText.
        primaryClickListener = new ClickListeners(this, 1);
        secondaryClickListener = new ClickListeners(this, 2);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Slot n maps to bit 1 << n. Any other slot returns false and schedules nothing.
     */
    @Override
    public boolean onFieldChange(int index, Object object, int field){
        switch (index){
            case 0: return onFirstLiveDataChanged((MutableLiveData<Boolean>) object, field);
            case 1: return onSecondLiveDataChanged((MutableLiveData<String>) object, field);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        // 54 is the id of the bound view model variable
        if (54 == variableId) {
            variableSet = true;
            setViewModel((ContactManagerViewModel) variable);
        }
        return variableSet;
    }

    public final boolean onFirstLiveDataChanged(MutableLiveData<Boolean> data, int field) {
        switch (field) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onSecondLiveDataChanged(MutableLiveData<String> data, int field) {
        switch (field) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Stores into mContact, the field that onClick and executeBindings read. Bit 0x4 is in both
     * group masks (0xd and 0xe), so both observed values are re-fetched from the new model.
     */
    public void setViewModel(ContactManagerViewModel _viewModel) {
        this.mContact = _viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Snapshot and clear under the lock, so bits set while the views update survive for the
        // next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // prepare variables
        ContactManagerViewModel contactVm = mContact;
        LiveData<String> textData = null;
        int footerVisibility = 0;
        String titleText = null;
        int headerVisibility = 0;
        LiveData<Boolean> isLoading = null;

        // calculate some values from variables
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd = 0x8 | 0x4 | 0x1, so the loading group reruns on a loading change, a new view
            // model or invalidateAll.
            if ((dirtyFlags & 0xdL) != 0) {

                if (contactVm != null) {
                    isLoading = contactVm.getLoading();
                }
                updateLiveDataRegistration(0, isLoading);

                boolean isLoadingBoolean = false;
                if (isLoading != null) {
                    isLoadingBoolean = ViewDataBinding.safeUnbox(isLoading.getValue()) ;
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if (isLoadingBoolean) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }
                footerVisibility = isLoadingBoolean ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (contactVm != null) {
                    textData = contactVm.getMemo();
                }
                updateLiveDataRegistration(1, textData);

                boolean textDataJavaLangObjectNull = false;
                if (textData != null) {
                    titleText = textData.getValue();
                }
                // Only null hides the header; an empty memo still counts as present. Example: memo
                // "" gives VISIBLE, while memo null or no view model gives GONE.
                textDataJavaLangObjectNull = titleText != null;
                if ((dirtyFlags & 0xeL) != 0) {
                    if (textDataJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }
                headerVisibility = textDataJavaLangObjectNull ? View.VISIBLE : View.GONE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
            // The local String titleText shadows the view field of the same name, so the view has
            // to be reached as this.titleText.
            this.headerLayout.setVisibility(headerVisibility);
            TextViewBindingAdapter.setText(this.titleText, titleText);
        }
        // Listeners are attached only when 0x8 is set, which happens on invalidateAll passes.
        if ((dirtyFlags & 0x8L) != 0) {
            this.detailText.setOnClickListener(primaryClickListener);
            this.footerText.setOnClickListener(secondaryClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.footerText.setVisibility(footerVisibility);
        }
    }

    /**
     * Looks up the view model at click time, so a view model swapped in later is used without
     * reattaching. When none is set, the click does nothing.
     */
    @Override
    public final void onClick(int source, View v) {
        switch (source) {
            case 1 : {
                ContactManagerViewModel contactVm = mContact;
                // is not null
                if (contactVm != null) {
                    contactVm.requestCsData();
                }
                break;
            }
            case 2 : {
                ContactManagerViewModel contactVm_1 = mContact;
                // is not null
                if (contactVm_1 != null) {
                    contactVm_1.triggerAction();
                }
                break;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

}

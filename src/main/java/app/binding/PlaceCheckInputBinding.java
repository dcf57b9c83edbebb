/*
 * Keeps an address-check row in step with its item. setItem sets dirty bit 0x4, changes to the
 * road-name and detail LiveData come back through onFieldChange as bits 0x1 and 0x2, and
 * invalidateAll sets 0x8. executeBindings takes and clears the bits, then reads and writes only
 * the views whose masks they hit. Typed text flows the other way through the two inverse listeners
 * into the item's LiveData, and a click on the check button passes the current road-name value to
 * the item's checkLocation function.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function1;

import databinding.PlaceCheckInputAddressesBinding;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.place.leader.add.adapter.PlaceLeaderAddAdapter.UiModel.ItemPlaceCheckInputAddresses;

/**
 * Binds an address-check input row (place_check_input_addresses): two text inputs with two-way
 * LiveData binding, an error label and background, and a click that runs the item's location check.
 */
public class PlaceCheckInputBinding extends PlaceCheckInputAddressesBinding implements ClickListeners.ClickHandler {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // These views are found by view id and placed in slots 7, 8 and 9 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.place_check_hint, 7);
        sViewsWithIds.put(R.id.place_check_caption, 8);
        sViewsWithIds.put(R.id.place_check_title, 9);
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    /** The street address title above the road-name input. */
    @NonNull
    public final me.obteno.io.custom.view.IOTextView streetAddressTitle;
    /** The address detail input below the road-name input. */
    @NonNull
    public final me.obteno.io.custom.view.IOEditText inputAddressDetail;
    // listeners
    public InverseBindingListener addressDetailListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of address.inputAddressDetail.getValue()
            java.lang.String inputAddressDetailGetValue = TextViewBindingAdapter.getTextString(inputAddressDetail);
            // mItem is read once into a local so the null check and the write use the same item
            // even if setItem runs in between; with no item or no LiveData the typed text is
            // dropped.
            ItemPlaceCheckInputAddresses addresses = mItem;
            if (addresses != null) {
                // address.inputAddressDetail.setValue(inputAddressDetailGetValue)
                MutableLiveData addressesInputAddressDetail = addresses.getInputAddressDetail();
                if (addressesInputAddressDetail != null) {
                    addressesInputAddressDetail.setValue(inputAddressDetailGetValue);
                }
            }
        }
    };
    /**
     * Same as above for the road-name input and inputRoadNameAddress.
     */
    public InverseBindingListener roadNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of address.inputRoadNameAddress.getValue()
            java.lang.String inputRoadNameAddressGetValue = TextViewBindingAdapter.getTextString(inputAddressAutocomplete);
            // Reads the road-name view, inputAddressAutocomplete, and writes into the item's
            // inputRoadNameAddress under the same null rules as the detail listener.
            ItemPlaceCheckInputAddresses addresses = mItem;
            if (addresses != null) {
                // address.inputRoadNameAddress.setValue(inputRoadNameAddressGetValue)
                MutableLiveData addressesInputRoadNameAddress = addresses.getInputRoadNameAddress();
                if (addressesInputRoadNameAddress != null) {
                    addressesInputRoadNameAddress.setValue(inputRoadNameAddressGetValue);
                }
            }
        }
    };

    /**
     * Bits: 0x1 road-name LiveData changed, 0x2 detail LiveData changed, 0x4 item set, 0x8 full
     * invalidate.
     */
    public long mDirtyFlags = -1L;

    public PlaceCheckInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, 0 to 9: slots 0 to 6 are used by the constructor below and slots 7 to 9 are
        // filled from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public PlaceCheckInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching the two LiveData registrations,
        // ids 0 and 1.
        // The road-name input is also the address input layout: it carries the input background
        // that the error state swaps, and that the address watcher resets.
        super(bindingComponent, root, 2
                , (me.obteno.io.custom.view.IOEditText) bindings[2]
                , (me.obteno.io.custom.view.IOEditText) bindings[2]
                , (me.obteno.io.custom.view.IOTextView) bindings[7]
                , (me.obteno.io.custom.view.IOTextView) bindings[6]
                , (me.obteno.io.custom.view.IOTextView) bindings[4]
                , (android.widget.ImageView) bindings[3]
        );

        this.inputAddressDetail = (me.obteno.io.custom.view.IOEditText) bindings[5];
        this.inputAddressDetail.setTag(null);
        this.checkLocationButton.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.errorMessage.setTag(null);
        this.inputAddressAutocomplete.setTag(null);
        this.streetAddressTitle = (me.obteno.io.custom.view.IOTextView) bindings[1];
        this.streetAddressTitle.setTag(null);
        this.errorIcon.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickListeners(this, 1);
        // Starting from 0x8 alone works because every mask tested in executeBindings includes 0x8,
        // so the first pass reads everything and also attaches the watchers and the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 25 is accepted; any other id returns false and leaves the item
        // unchanged.
        if (25 == variableId) {
            setItem((ItemPlaceCheckInputAddresses) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable ItemPlaceCheckInputAddresses Addresses) {
        // The item is stored before the bit is set, so the rebind that follows reads the new item.
        this.mItem = Addresses;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the updateLiveDataRegistration calls in executeBindings: 0 for the
        // road-name LiveData, 1 for the detail LiveData.
        switch (localFieldId) {
            case 0:
                return onChangeAddressesInputRoadNameAddress((MutableLiveData) object, fieldId);
            case 1:
                return onChangeAddressesInputAddressDetail((MutableLiveData) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeAddressesInputRoadNameAddress(MutableLiveData InputRoadNameAddress, int fieldId) {
        // Only fieldId 0 marks the road-name bit; any other field id returns false and leaves the
        // flags as they are.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeAddressesInputAddressDetail(MutableLiveData InputAddressDetail, int fieldId) {
        // Same rule for the detail LiveData, setting bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final View.OnClickListener clickListener;

    @Override
    public final void onClick(int var, View view) {
        // The item, its checkLocation function and its road-name LiveData are read at click time,
        // and each must be non-null for the call; the road-name value itself may still be null and
        // is passed as is.
        ItemPlaceCheckInputAddresses addresses = mItem;
        if (addresses != null) {
            // address.checkLocation(address.inputRoadNameAddress.getValue())
            Function1 addressesCheckLocation = addresses.getCheckLocation();
            if (addressesCheckLocation != null) {
                LiveData addressesInputRoadNameAddress = addresses.getInputRoadNameAddress();
                if (addressesInputRoadNameAddress != null) {
                    addressesCheckLocation.invoke((String) addressesInputRoadNameAddress.getValue());
                }
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemPlaceCheckInputAddresses addresses = mItem;
        Drawable addressesDrawBOxIt = null;
        java.lang.String addressesInputRoadNameAddressGetValue = null;
        java.lang.String addressesErrorReason = null;
        boolean addressesErrorReasonIsEmpty = false;
        java.lang.String addressesInputAddressDetailGetValue = null;
        SpannableString addressesGetStreetAddressTitle = null;

        // 0xf is any of the four bits; with none set, every read and write below is skipped.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is 0x1 | 0x4 | 0x8: the road name is reread when its LiveData changed, the item
            // changed or everything was invalidated, but not for a detail-only change.
            if ((dirtyFlags & 0xdL) != 0) {
                // read address.inputRoadNameAddress.getValue()
                LiveData addressesInputRoadNameAddress = null;
                if (addresses != null) {
                    addressesInputRoadNameAddress = addresses.getInputRoadNameAddress();
                }
                // Registering under id 0 moves the observer to the current item's road-name
                // LiveData, so its later changes reach onFieldChange case 0; with no item the
                // LiveData passed is null.
                updateLiveDataRegistration(0, addressesInputRoadNameAddress);

                if (addressesInputRoadNameAddress != null) {
                    addressesInputRoadNameAddressGetValue = (String) addressesInputRoadNameAddress.getValue();
                }
            }

            // 0xc is 0x4 | 0x8, because the error reason and street title come from the item
            // itself rather than from a LiveData. TextUtils.isEmpty is true for both null and "",
            // so an item with no error reason, or no item at all, gets the normal input
            // background.
            if ((dirtyFlags & 0xcL) != 0) {
                if (addresses != null) {
                    // read address.errorReason
                    addressesErrorReason = addresses.getErrorReason();
                    // read address.getStreetAddressTitle()
                    addressesGetStreetAddressTitle = addresses.getStreetAddressTitle();
                }
                // read address.errorReason.isEmpty()
                addressesErrorReasonIsEmpty = TextUtils.isEmpty(addressesErrorReason);
                if ((dirtyFlags & 0xcL) != 0) {
                    if (addressesErrorReasonIsEmpty) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }

                // read address.errorReason.isEmpty() ? normal input background : error input background
                addressesDrawBOxIt = addressesErrorReasonIsEmpty ? androidx.appcompat.content.res.AppCompatResources.getDrawable(inputAddressAutocomplete.getContext(), R.drawable.bg_input_normal) : androidx.appcompat.content.res.AppCompatResources.getDrawable(inputAddressAutocomplete.getContext(), R.drawable.bg_input_error);
            }

            // 0xe is 0x2 | 0x4 | 0x8. Example: typing in the detail input writes the detail
            // LiveData, bit 0x2 comes back, and only this group and the detail text below are
            // refreshed, leaving the road-name text alone.
            if ((dirtyFlags & 0xeL) != 0) {
                // read address.inputAddressDetail.getValue()
                LiveData addressesInputAddressDetail = null;
                if (addresses != null) {
                    addressesInputAddressDetail = addresses.getInputAddressDetail();
                }
                // Same registration as above, under id 1 for the detail LiveData.
                updateLiveDataRegistration(1, addressesInputAddressDetail);

                if (addressesInputAddressDetail != null) {
                    addressesInputAddressDetailGetValue = (String) addressesInputAddressDetail.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(inputAddressDetail, addressesInputAddressDetailGetValue);
        }
        // The watchers and the click listener are attached only on a full invalidate; setItem does
        // not reattach them, and none is needed because they read mItem when they fire.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(inputAddressDetail, null, null, null, addressDetailListener);
            ViewBindingAdaptersKt.setDebouncedClickListener(this.checkLocationButton, clickListener);
            TextViewBindingAdapter.setTextWatcher(inputAddressAutocomplete, null, null, null, roadNameListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(errorMessage, addressesErrorReason);
            // The error message and the error icon both get the same errorReason, so they switch
            // together.
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.errorMessage, addressesErrorReason);
            // The background chosen from the error state goes on the road-name input, the same
            // view whose text is set below under mask 0xd.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(inputAddressAutocomplete, addressesDrawBOxIt);
            TextViewBindingAdapter.setText(streetAddressTitle, addressesGetStreetAddressTitle);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.errorIcon, addressesErrorReason);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(inputAddressAutocomplete, addressesInputRoadNameAddressGetValue);
        }

    }
}

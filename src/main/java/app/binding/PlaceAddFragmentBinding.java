/*
 * Binds a place-adding screen to a LocationCheckViewModel. It observes three LiveData sources from
 * the view model: the user location, an in-range flag and an integer location check. When one of
 * them changes, or when the view model is set or invalidateAll runs, a bit is recorded in
 * mDirtyFlags and a rebind is requested. executeBindings then reads only the sources behind the
 * dirty bits and pushes the derived values into the views: radio states, text colours, title
 * visibility, the enabled state of addressText and the full address in errorText. The six click
 * listeners all call back into onClick, which forwards to a view model method chosen by the
 * listener's id.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import me.obteno.io.architecture.common.view.IOMapViewV2;
import me.obteno.io.architecture.place.add.LocationCheckViewModel;
import me.obteno.io.custom.view.IORadioButton;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

/**
 * Implements ClickHandler so that every ClickListeners built in the constructor can call back into
 * this binding's onClick.
 */
public class PlaceAddFragmentBinding extends PlaceAddBinding2 implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    static
    {
        sIncludes = null;
        // Lists views that have ids but no bound expressions, placed at indices 9 to 15 of the
        // bindings array so the constructor can still hand them to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.placeAddToolbar, 9);
        sViewsWithIds.put(R.id.placeAddHeader, 10);
        sViewsWithIds.put(R.id.placeAddSubheader, 11);
        sViewsWithIds.put(R.id.placeAddDescription, 12);
        sViewsWithIds.put(R.id.placeAddScroll, 13);
        sViewsWithIds.put(R.id.placeAddMap, 14);
        sViewsWithIds.put(R.id.placeAddGuideline, 15);
    }

    /**
     * Bits are 0x1 user location (slot 0), 0x2 in-range flag (slot 1), 0x4 location check (slot
     * 2), 0x8 view model and 0x10 full rebind. The starting -1 is replaced by invalidateAll at the
     * end of the constructor; 0x10 alone still selects every block because each mask in
     * executeBindings includes it.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout container;
    public final IOTextView addressView;
    public final View.OnClickListener onSecondaryClick;
    public final View.OnClickListener onPrimaryClick;
    public final View.OnClickListener onAddressClick;
    public final View.OnClickListener onAddressEditClick;
    public final View.OnClickListener onSaveClick;
    public final View.OnClickListener onCancelClick;

    public PlaceAddFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills an array of 16 views, using sViewsWithIds for
        // id-only views and layout tags for bound ones.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public PlaceAddFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed slots, matching registrations 0 to 2 in executeBindings;
        // indices 1 to 8 hold tagged, bound views and 9 to 15 the id-only ones.
        super(bindingComponent, root, 3,
                (Guideline)bindings[15],
                (IOTextView)bindings[6],
                (IOMapViewV2) bindings[14],
                (NestedScrollView)bindings[13],
                (IOTextView)bindings[8],
                (IOTextView)bindings[4],
                (IOTextView)bindings[7],
                (IORadioButton)bindings[3],
                (IORadioButton)bindings[1],
                (IOSubToolBarV2View) bindings[9],
                (IOTextView)bindings[12],
                (IOTextView)bindings[10],
                (IOTextView)bindings[11],
                (IOTextView)bindings[5]);
        // Clears the layout tags that mapBindings used to find the bound views.
        titleText.setTag(null);
        container = (LinearLayout)bindings[0];
        container.setTag(null);
        addressView = (IOTextView)bindings[2];
        addressView.setTag(null);
        addressText.setTag(null);
        nameText.setTag(null);
        phoneText.setTag(null);
        radioButtonA.setTag(null);
        radioButtonB.setTag(null);
        errorText.setTag(null);
        setRootTag(root);
        // Each listener carries this handler and an id that a case in onClick handles; for
        // example, id 6 reaches validateSelection.
        onSecondaryClick = new ClickListeners(this, 6);
        onPrimaryClick = new ClickListeners(this, 4);
        onAddressClick = new ClickListeners(this, 2);
        onAddressEditClick = new ClickListeners(this, 3);
        onSaveClick = new ClickListeners(this, 5);
        onCancelClick = new ClickListeners(this, 1);
        // Sets the 0x10 bit, so the first pass also attaches the click listeners.
        invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that every writer of mDirtyFlags uses.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; because 0x10 is in every mask, the next pass refreshes all
            // views anyway.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    /**
     * Handles slot 2 (location check); only fieldId 0 marks bit 0x4 and reports the change, and
     * any other id returns false so no rebind follows.
     */
    private boolean onStatusChanged(MutableLiveData mutableLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles slot 1, the in-range flag registered in executeBindings, and marks bit 0x2.
     */
    private boolean onNameChanged(MutableLiveData mutableLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles slot 0, the user location LiveData, and marks bit 0x1.
     */
    private boolean onAddressChanged(MutableLiveData mutableLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; an unknown slot returns
        // false.
        switch (localFieldId) {
            case 0:
                return onAddressChanged((MutableLiveData) object, fieldId);
            case 1:
                return onNameChanged((MutableLiveData) object, fieldId);
            case 2:
                return onStatusChanged((MutableLiveData) object, fieldId);
        }
        return false;
    }

    /**
     * A null view model is accepted: executeBindings then registers null sources and falls back to
     * its defaults. Bit 0x8 appears in every view-model-dependent mask.
     */
    public void setViewModel(LocationCheckViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 54 is accepted; any other id returns false and changes nothing.
        if (54 == variableId) {
            setViewModel((LocationCheckViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int sourceId, View callerView) {

        // Cases 1 and 2 stop the location check, 3 and 4 start it, 5 emits the add-place action
        // and 6 validates the selection. Each case copies viewModel into a local first, and a
        // click with no view model does nothing.
        switch(sourceId) {

            case 1: {
                LocationCheckViewModel vmAlias = viewModel;
                if (vmAlias != null) {
                    vmAlias.stopLocationCheck();
                }
                break;
            }
            case 2: {
                LocationCheckViewModel vmAlias = viewModel;
                if (vmAlias != null) {
                    vmAlias.stopLocationCheck();
                }
                break;
            }
            case 3: {
                LocationCheckViewModel vmAlias = viewModel;
                if (vmAlias != null) {
                    vmAlias.startLocationCheck();
                }
                break;
            }
            case 4: {
                LocationCheckViewModel vmAlias = viewModel;
                if (vmAlias != null) {
                    vmAlias.startLocationCheck();
                }
                break;
            }
            case 5: {
                LocationCheckViewModel vmAlias = viewModel;
                if (vmAlias != null) {
                    vmAlias.emitAddPlace();
                }
                break;
            }
            case 6: {
                LocationCheckViewModel vmAlias = viewModel;
                if (vmAlias != null) {
                    vmAlias.validateSelection();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears it under the lock, so changes that arrive during this
            // pass set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LocationCheckViewModel vmAlias = viewModel;

        // These defaults stand whenever a block is skipped or the view model is null.
        boolean addressEnabled = true;
        String userLocationVMGetFullAddress = null;
        int titleVisibility = 0;
        int nameTextColor = 0;
        int addressTextColor = 0;
        boolean firstOptionChecked = false;
        boolean secondOptionChecked = false;
        boolean enterState = false;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 covers a user location change, a new view model or a full rebind.
            if ((dirtyFlags & 0x19L) != 0) {
                // read userLocationVM.getUserLocation()
                LiveData userLocationVMGetUserLocation = null;
                if (vmAlias != null) {
                    userLocationVMGetUserLocation = vmAlias.getUserLocationEvent();
                }
                // Re-points slot 0 at the current LiveData, or at null, so swapping the view model
                // stops observing the old one.
                updateLiveDataRegistration(0, userLocationVMGetUserLocation);

                // A null LiveData or value leaves the address null, which later clears errorText.
                WorkplaceLegacy userLocationGetValue = userLocationVMGetUserLocation != null ? (WorkplaceLegacy) userLocationVMGetUserLocation.getValue() : null;

                if (userLocationGetValue != null) {
                    // read userLocationVM.getUserLocation().getValue().getFullAddress()
                    userLocationVMGetFullAddress = userLocationGetValue.getFullAddress();
                }
            }

            if ((dirtyFlags & 0x1eL) != 0) {
                // read userLocationVM.getLocationCheck()
                LiveData userLocationVMGetLocationCheck = null;
                if (vmAlias != null) {
                    userLocationVMGetLocationCheck = vmAlias.getLocationCheck();
                }
                updateLiveDataRegistration(2, userLocationVMGetLocationCheck);

                // safeUnbox turns a null value into 0, so a missing value counts as the second
                // option.
                int locationCheckGetValueGetId = ViewDataBinding.safeUnbox(userLocationVMGetLocationCheck != null ? (Integer) userLocationVMGetLocationCheck.getValue() : null);

                if ((dirtyFlags & 0x1cL) != 0) {
                    // Value 1 checks the first option, shows the title and colours nameText as
                    // selected; value 0 checks the second option and colours addressView as
                    // selected instead.
                    firstOptionChecked = (locationCheckGetValueGetId == 1);
                    dirtyFlags |= firstOptionChecked ? 0x1100L : 0x880L;
                    titleVisibility = firstOptionChecked ? View.VISIBLE : View.GONE;
                    nameTextColor = ViewDataBinding.getColorFromResource(nameText, firstOptionChecked ? R.color.selectedText : R.color.unselectedText);
                }

                // With a value such as 2, neither option is checked, the title is hidden and both
                // colours use the unselected resource.
                secondOptionChecked = (locationCheckGetValueGetId == 0);
                if ((dirtyFlags & 0x1cL) != 0) {
                    dirtyFlags |= secondOptionChecked ? 0x40L : 0x20L;
                }
                if ((dirtyFlags & 0x1eL) != 0) {
                    // 0x200 marks that the enter state has to be read below
                    if (secondOptionChecked) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    addressTextColor = ViewDataBinding.getColorFromResource(this.addressView, secondOptionChecked ? R.color.selectedText : R.color.unselectedText);
                }
            }
        }

        // The in-range flag is read only when the second option is not checked; otherwise
        // enterState stays false and slot 1 keeps whatever registration it had before.
        if ((dirtyFlags & 0x200L) != 0) {
            // read userLocationVM.getEnterState()
            LiveData userLocationVMGetEnterState = null;
            if (vmAlias != null) {
                userLocationVMGetEnterState = vmAlias.getLocationInRange();
            }
            updateLiveDataRegistration(1, userLocationVMGetEnterState);

            // A null Boolean unboxes to false.
            enterState = ViewDataBinding.safeUnbox(userLocationVMGetEnterState != null ? (Boolean) userLocationVMGetEnterState.getValue() : null);
        }

        long enabledDirtyFlags = dirtyFlags & 0x1eL;
        if (enabledDirtyFlags != 0) {
            // enabled when the second option is chosen, otherwise follows the enter state
            if (!secondOptionChecked) {
                // Value 2 with the in-range flag true enables addressText; a false or null flag
                // disables it.
                addressEnabled = enterState;
            }
        }
        else {
            addressEnabled = false;
        }

        // Radio, colour and title updates run only when the location check, the view model or a
        // full rebind is dirty.
        if ((dirtyFlags & 0x1cL) != 0) {
            titleText.setVisibility(titleVisibility);
            this.addressView.setTextColor(addressTextColor);
            nameText.setTextColor(nameTextColor);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButtonA, firstOptionChecked);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(radioButtonB, secondOptionChecked);
        }
        // Listeners are attached only on a full-rebind pass: addressView gets id 2, addressText 6,
        // nameText 4, phoneText 5, radioButtonA 3 and radioButtonB 1.
        if ((dirtyFlags & 0x10L) != 0) {
            this.addressView.setOnClickListener(this.onAddressClick);
            this.addressText.setOnClickListener(this.onSecondaryClick);
            this.nameText.setOnClickListener(this.onPrimaryClick);
            this.phoneText.setOnClickListener(this.onSaveClick);
            this.radioButtonA.setOnClickListener(this.onAddressEditClick);
            radioButtonB.setOnClickListener(this.onCancelClick);
        }
        if (enabledDirtyFlags != 0) {
            addressText.setEnabled(addressEnabled);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // errorText shows the user location's full address, or is cleared when none is
            // available.
            TextViewBindingAdapter.setText(errorText, userLocationVMGetFullAddress);
        }
    }

}

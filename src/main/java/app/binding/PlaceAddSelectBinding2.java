/*
 * Binds a place-selection screen to its view model: a cancel view whose enabled state follows a
 * Boolean LiveData, and a recycler view fed from a list LiveData. Setting the view model, or a
 * change in either observed LiveData, ORs a bit into dirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits and refreshes only the views whose masks they
 * hit. Clicks on the cancel view reach onClick, which calls the view model's close.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.place.add.PlaceAddSelectViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public class PlaceAddSelectBinding2 extends PlaceAddSelectBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Maps each id'd view to its slot in the bindings array that mapBindings fills; these take
        // slots 3 to 7 of the 8 requested.
        viewsWithIds.put(R.id.placeAddSelectToolbar, 3);
        viewsWithIds.put(R.id.placeAddSelectHeader, 4);
        viewsWithIds.put(R.id.placeAddSelectLabel, 5);
        viewsWithIds.put(R.id.placeAddSelectMessage, 6);
        viewsWithIds.put(R.id.placeAddSelectFooter, 7);
    }

    public final LinearLayout rootLayout;

    public final View.OnClickListener cancelClickListener;

    // Bits: 1 = selection state, 2 = places list, 4 = view model, 8 = full rebind.
    public long dirtyFlags = -1L;

    public PlaceAddSelectBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
    }

    public PlaceAddSelectBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the superclass constructor in its parameter order, not index order, so
        // bindings[7] comes first. The 2 is the count of observable local fields, matching
        // registration slots 0 and 1 used in executeBindings.
        super(bindingComponent, root, 2, (IOTextView) bindings[7], (IOTextView) bindings[2], (IRecyclerView) bindings[1],
                (IOSubToolBarV2View) bindings[3], (IOTextView) bindings[6], (IOTextView) bindings[4],
                (IOTextView) bindings[5]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cancelView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Tagged with source id 1; onClick ignores the id because this is the only listener.
        this.cancelClickListener = new ClickListeners(this, 1);
        // Replaces the initial -1 with the full-rebind bit 8, so the first pass sets up every
        // view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, counts as pending.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * Only fieldId 0 marks the selection bit; any other id returns false and schedules nothing.
     */
    public final boolean onChangeLiveData(LiveData<Boolean> liveData, int fieldId) {
        switch (fieldId) {
        case 0:
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeMutableData(MutableLiveData mutableLiveData, int fieldId) {
        switch (fieldId) {
        case 0:
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for the selection
        // LiveData, 1 for the places list.
        switch (localFieldId) {
        case 0:
            return onChangeLiveData((LiveData) object, fieldId);
        case 1:
            return onChangeMutableData((MutableLiveData) object, fieldId);
        }
        return false;
    }

    // 54 is the binding id of the view model variable.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
        case 54:
            setViewModel((PlaceAddSelectViewModel) variable);
            return true;
        default:
            return false;
        }
    }

    /**
     * Bit 4 hits both mask 13 and mask 14, so the next pass refetches and re-registers both
     * LiveData from the new model. With flags 4, 4 & 8 is 0, so the click listener is not
     * reattached.
     */
    public void setViewModel(PlaceAddSelectViewModel Data) {
        this.viewModel = Data;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Reads the field at click time, so clicks follow whichever model is set; with none set,
        // the click does nothing.
        PlaceAddSelectViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.close();
        }
    }

    @Override
    public void executeBindings() {
        // Flags are read and cleared together under the lock, so bits set during this pass stay
        // for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PlaceAddSelectViewModel viewModel = this.viewModel;
        List placesPlaceList = null;
        Boolean viewModelEnableCancelValue = null;
        boolean viewModelEnableCancel = false;
        // 15 covers all four bits; 13 is bits 1, 4, 8 and 14 is bits 2, 4, 8. A places change
        // (flags 2) therefore skips the cancel branch, since 2 & 13 is 0.
        if ((dirtyFlags & 15) != 0) {
            if ((dirtyFlags & 13) != 0) {
                LiveData<Boolean> viewModelEnableCancelLiveData = null;
                if (viewModel != null) {
                    viewModelEnableCancelLiveData = viewModel.getHasSelectionLive();
                }
                // Re-registering whenever the model may have changed moves observation to the new
                // LiveData.
                updateLiveDataRegistration(0, viewModelEnableCancelLiveData);

                if (viewModelEnableCancelLiveData != null) {
                    viewModelEnableCancelValue = viewModelEnableCancelLiveData.getValue();
                }
                // safeUnbox turns a null value, from a missing model or an unset LiveData, into
                // false, which leaves the cancel view disabled.
                viewModelEnableCancel = ViewDataBinding.safeUnbox(viewModelEnableCancelValue);
            }
            if ((dirtyFlags & 14) != 0) {
                LiveData viewModelPlacesMutableLiveData = null;
                if (viewModel != null) {
                    viewModelPlacesMutableLiveData = viewModel.getPlaces();
                }
                updateLiveDataRegistration(1, viewModelPlacesMutableLiveData);

                if (viewModelPlacesMutableLiveData != null) {
                    placesPlaceList = (List) viewModelPlacesMutableLiveData.getValue();
                }
            }
        }
        if ((dirtyFlags & 13) != 0) {
            this.cancelView.setEnabled(viewModelEnableCancel);
        }
        if ((dirtyFlags & 8) != 0) {
            this.cancelView.setOnClickListener(this.cancelClickListener);
            // Runs only on a full rebind, because neither the listener nor the item animator
            // depends on the model.
            ViewBindingAdaptersKt.setItemAnimatorType(this.recyclerView, 0);
        }
        if ((dirtyFlags & 14) != 0) {
            // placesPlaceList is still null when there is no model or no value yet, and is passed
            // on as is.
            ViewBindingAdaptersKt.submitListItems(this.recyclerView, placesPlaceList);
        }
    }
}

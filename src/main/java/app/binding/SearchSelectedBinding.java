/*
 * Binds a search header layout to a SearchViewModel2. Two Boolean LiveData from the view model are
 * passed to setViewSelected and setVisibleOrGone on textLeft, and clicks on moveLink call the view
 * model's refreshType. Observer callbacks and setSearchViewModel only set bits in dirtyFlags under
 * the object lock and then request a rebind. executeBindings later takes and clears those bits,
 * re-reads only the LiveData whose bits are set, and re-registers observers against the current
 * view model. The constructor ends with invalidateAll so that the first pass binds everything,
 * including the click listener.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.LiveData;

import me.obteno.io.architecture.common.search.SearchViewModel2;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

public class SearchSelectedBinding extends SearchFilterBinding implements ClickListeners.ClickHandler {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to its index in the bindingComponents array. Indices 0 to 2 are absent
     * because those views are found through their binding tags, which the constructor then clears.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Bit 0x1 marks multiSelectEnabledLive changed, 0x2 clearEnabledLive, 0x4 the view model, 0x8 a full
     * rebind; starting at -1 leaves every bit set until the first executeBindings clears it.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;
    /**
     * Built once in the constructor and attached only on a full rebind, because the listener
     * object never changes.
     */
    public final View.OnClickListener clickCallback;

    static {

        // Every index here must stay below the 12 slots requested from mapBindings in the
        // two-argument constructor.
        viewsWithIds.put(R.id.searchToolbar, 3);
        viewsWithIds.put(R.id.searchBarLayout, 4);
        viewsWithIds.put(R.id.searchFilterView, 5);
        viewsWithIds.put(R.id.searchSelectedView, 6);
        viewsWithIds.put(R.id.searchContainer, 7);
        viewsWithIds.put(R.id.searchSelectedLayout, 8);
        viewsWithIds.put(R.id.searchImage, 9);
        viewsWithIds.put(R.id.searchHintText, 10);
        viewsWithIds.put(R.id.searchInfoText, 11);
    }

    public SearchSelectedBinding(final androidx.databinding.DataBindingComponent bindingComponent,
                                 final View root) {
        // 12 is the array size: one slot for each of indices 0 to 11, which the constructor below
        // casts to its view types.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, viewsWithIds));
    }

    public SearchSelectedBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindingComponents) {
        // The count of 2 matches the two observed LiveData slots, 0 for multiSelectEnabledLive and 1
        // for clearEnabledLive.
        super(bindingComponent, root, 2
                , (me.obteno.io.custom.view.IOTextView) bindingComponents[1]
                , (me.obteno.io.custom.view.IOTextView) bindingComponents[11]
                , (android.widget.ImageView) bindingComponents[9]
                , (me.obteno.io.custom.view.IOTextView) bindingComponents[10]
                , (me.obteno.io.architecture.common.filter.IOFilterView) bindingComponents[5]
                , (android.widget.FrameLayout) bindingComponents[7]
                , (android.widget.LinearLayout) bindingComponents[4]
                , (android.widget.LinearLayout) bindingComponents[8]
                , (me.obteno.io.custom.view.IOTextView) bindingComponents[2]
                , (me.obteno.io.architecture.common.search.view.SearchSelectedViewV2) bindingComponents[6]
                , (me.obteno.io.custom.view.IOSubToolBarV2View) bindingComponents[3]
        );
        // Clears the binding tags once the views have been mapped, so the tags are not read again.
        this.textLeft.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindingComponents[0];
        this.rootLayout.setTag(null);
        this.moveLink.setTag(null);
        setRootTag(root);

        // Source id 1 is ignored by onClick, so every click through this callback goes to
        // refreshType (the empty page's link: the workplace explorer or the type's guide).
        this.clickCallback = new ClickListeners(this, 1);
        // Sets the full-rebind bit, so the first executeBindings runs every branch and attaches
        // clickCallback.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that writers hold, so a bit set on another thread is
        // seen.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 0x8 on its own is inside every mask that
            // executeBindings tests.
            dirtyFlags = 8;
        }
        requestRebind();

    }

    @Override
    public boolean onFieldChange(int id, Object observable, int fieldId) {
        // id is the slot given to updateLiveDataRegistration, and any other slot is ignored.
        switch (id) {
            case 0:
                return onChangeSearchResults((LiveData) observable, fieldId);
            case 1:
                return onChangeHasSelection((LiveData) observable, fieldId);
        }
        return false;
    }

    private boolean onChangeSearchResults(LiveData<Boolean> data, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is a LiveData value change. Returning true makes the framework schedule a
            // rebind, while false leaves the flags and views untouched.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeHasSelection(LiveData<Boolean> data, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Only bit 0x2 is set, so the next pass re-reads clearEnabledLive and calls
                    // setViewSelected alone.
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, final Object variable) {
        boolean variableSet = true;
        // Only variable id 54 is accepted. Any other id returns false, which tells the caller the
        // variable was not handled here.
        if (54 == variableId) {
            setSearchViewModel((SearchViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSearchViewModel(SearchViewModel2 SearchViewModel) {
        // There is no null check. A null view model makes both reads in executeBindings yield
        // null, so both booleans become false.
        this.searchViewModel = SearchViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding's own property 54 before the rebind is requested.
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public final void onClick(final int sourceId, final View callbackArg_0) {
        // Copies the field into a local, so a concurrent setSearchViewModel cannot null it between
        // the check and the call. With no view model, the click does nothing.
        final SearchViewModel2 vm = this.searchViewModel;
        if (vm != null) {
            vm.refreshType();
        }
    }

    @Override
    public void executeBindings() {
        // Takes and clears the flags inside the lock. Changes that arrive while the views are
        // updating set fresh bits and trigger another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean LiveDataValue = null;
        boolean searchSelectedViewV2SwitchViewOnResubscribeSet = false;
        SearchViewModel2 vm = this.searchViewModel;
        boolean searchSelectedViewV2SwitchViewOnResubscribe = false;
        boolean hasSelectionValue = false;

        LiveData LiveDataValue2 = null;
        LiveData hasSelectionData = null;

        // 0xf covers all four bits, so any pending change enters this block.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1|0x4|0x8: multiSelectEnabledLive is re-read when it changed, the view model
            // changed, or everything was invalidated.
            if ((dirtyFlags & 0xdL) != 0) {


                    if (vm != null) {
                        // read vm.multiSelectEnabledLive
                        LiveDataValue2 = vm.getMultiSelectEnabledLive();
                    }
                    // Points slot 0 at the current LiveData. Passing null drops the old
                    // observation, so a replaced view model's LiveData no longer sets bit 0x1.
                    updateLiveDataRegistration(0, LiveDataValue2);



                if (LiveDataValue2 != null) {
                    // read vm.multiSelectEnabledLive.getValue()
                    LiveDataValue = (Boolean) LiveDataValue2.getValue();
                }


                // read safeUnbox(vm.multiSelectEnabledLive.getValue())
                searchSelectedViewV2SwitchViewOnResubscribe = androidx.databinding.ViewDataBinding.safeUnbox(LiveDataValue);




                searchSelectedViewV2SwitchViewOnResubscribeSet = searchSelectedViewV2SwitchViewOnResubscribe;
            }

            // 0xe is 0x2|0x4|0x8, the clearEnabledLive counterpart of the 0xd test.
            if ((dirtyFlags & 0xeL) != 0) {
                if (vm != null) {
                    // read vm.clearEnabledLive
                    hasSelectionData = vm.getClearEnabledLive();
                }
                updateLiveDataRegistration(1, hasSelectionData);

                // read safeUnbox(vm.clearEnabledLive.getValue())
                hasSelectionValue = androidx.databinding.ViewDataBinding.safeUnbox(hasSelectionData != null ? (Boolean) hasSelectionData.getValue() : null);
            }
        }
        // Uses the same mask as the read above, so the value is only applied after it has been
        // computed. A pass with only bit 0x1 set skips this step and leaves the selected state as
        // it was.
        if ((dirtyFlags & 0xeL) != 0) {

            ViewBindingAdaptersKt.setViewSelected(this.textLeft, hasSelectionValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ViewBindingAdaptersKt.setVisibleOrGone(this.textLeft, searchSelectedViewV2SwitchViewOnResubscribeSet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

           // Runs only on a full rebind, because clickCallback is fixed for the life of the
           // binding.
           moveLink.setOnClickListener(clickCallback);
        }
    }

}

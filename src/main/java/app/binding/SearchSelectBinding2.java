/*
 * Binds a search selection panel to a SearchViewModel2. A Boolean LiveData from
 * getConfirmEnabledLive() sets whether selectView is shown, and a list LiveData from
 * getSelectItemsLive() feeds selectView's selected items. The view model's select listener is
 * passed to selectView as its callback. onFieldChange, setViewModel and invalidateAll set bits in
 * mDirtyFlags that executeBindings reads and clears; the listener is not observed, so it is reread
 * only when the view model or the whole binding changes.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.search.SearchViewModel2;
import me.obteno.io.architecture.common.search.view.SearchSelectedView;
import me.obteno.io.architecture.common.view.IOSelectView;

public class SearchSelectBinding2 extends SearchSelectBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 7 are id-only views and slots 0 to 2 are bound views, so 8 slots are mapped.
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.frameContainer, 4);
        sViewsWithIds.put(R.id.separator, 5);
        sViewsWithIds.put(R.id.searchSelectedView, 6);
        sViewsWithIds.put(R.id.bottomLayout, 7);
    }

    // views
    public final LinearLayout searchLayout;
    public final LinearLayout selectLayout;
    /**
     * Bits: 0x1 confirm-enabled LiveData, 0x2 selected-items LiveData, 0x4 view model, 0x8 full
     * refresh.
     */
    public long mDirtyFlags = -1L;

    public SearchSelectBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public SearchSelectBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 local fields match the two onFieldChange cases; slot 2 is selectView, and slots 0
        // and 1 become the two layouts below.
        super(bindingComponent, root, 2
                , (View) bindings[3], (android.widget.FrameLayout) bindings[4]
                , (IOSelectView) bindings[2]
                , (android.view.View) bindings[5], (SearchSelectedView) bindings[6]
                , (View) bindings[7]
        );
        this.searchLayout = (android.widget.LinearLayout) bindings[0];
        this.searchLayout.setTag(null);
        this.selectLayout = (android.widget.LinearLayout) bindings[1];
        this.selectLayout.setTag(null);
        this.selectView.setTag(null);
        setRootTag(root);
        // invalidate
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean isSuccessful = true;
        // 54 is the id of the viewModel variable
        if (54 == variableId) {
            setViewModel((SearchViewModel2) variable);
        } else {
            isSuccessful = false;
        }
        return isSuccessful;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the confirm-enabled LiveData and slot 1 is the selected items, as registered
        // in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeSearchFlag(
                        (androidx.lifecycle.LiveData) object
                        , fieldId);
            case 1:
                return onChangeSelectedItems(
                        (androidx.lifecycle.LiveData) object
                        , fieldId);
        }
        return false;
    }

    private boolean onChangeSearchFlag(androidx.lifecycle.LiveData SearchFlag
            , int fieldId) {
        // Only fieldId 0 marks the field dirty; any other id returns false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSelectedItems(androidx.lifecycle.LiveData SelectedItems
            , int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, as every update mask includes 0x8.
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

    public void setViewModel(SearchViewModel2 ViewModel) {
        // Bit 0x4 makes the next pass reread the listener and re-register both LiveData slots from
        // the new model.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes made during the pass lead to another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean searchViewVisible = false;
        java.lang.Boolean searchFlagGetValue = null;
        androidx.lifecycle.LiveData selectedItems = null;
        androidx.lifecycle.LiveData searchFlag = null;
        kotlin.jvm.functions.Function1 SelectListener = null;
        SearchViewModel2 viewModel = this.viewModel;
        java.util.List selectedItemsGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


                    // Mask 0xc: view model or full refresh only, since the listener is a plain
                    // value with no observer.
                    if ((dirtyFlags & 0xcL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getSelectListener()
                            SelectListener = viewModel.getSelectListener();
                        }
                    }
                    // Mask 0xd adds the confirm-enabled bit. Example: confirmEnabledLive emits
                    // true, so dirtyFlags is 0x1. Only this block and the visibility update run,
                    // showing selectView without touching its items or its callback.
                    if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getConfirmEnabledLive()
                            searchFlag = viewModel.getConfirmEnabledLive();
                        }
                        updateLiveDataRegistration(0, searchFlag);


                        if (searchFlag != null) {
                            // read viewModel.getConfirmEnabledLive().getValue()
                            searchFlagGetValue = (java.lang.Boolean) searchFlag.getValue();
                        }
                        // a missing value counts as false
                        searchViewVisible = ViewDataBinding.safeUnbox(searchFlagGetValue);
                    }
                    // Mask 0xe adds the selected-items bit; a missing list is passed on as null.
                    if ((dirtyFlags & 0xeL) != 0) {


                                if (viewModel != null) {
                                    // read viewModel.getSelectItemsLive()
                                    selectedItems = viewModel.getSelectItemsLive();
                                }
                                updateLiveDataRegistration(1, selectedItems);


                        if (selectedItems != null) {
                            // read viewModel.getSelectItemsLive().getValue()
                            selectedItemsGetValue = (java.util.List) selectedItems.getValue();
                        }
                    }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Items, callback and visibility are applied to the same selectView in separate steps,
            // each gated by its own mask.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setSelectEqualItems(this.selectView, selectedItemsGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setSelectCallback(this.selectView, SelectListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.selectView, searchViewVisible);
        }
    }
}

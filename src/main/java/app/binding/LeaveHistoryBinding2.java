/*
 * Binds a leave-history screen to its view model through four LiveData sources watched in slots 0
 * to 3: a paged item list for the recycler view, a month label for the title view, a string for
 * emptyView, and a Boolean passed to setVisibleOrGone for mboundView2. setViewModel, the four
 * LiveData callbacks and invalidateAll each set a bit in mDirtyFlags and request a rebind.
 * executeBindings clears the bits under the lock and redoes only the blocks whose masks they hit.
 * Taps go through ClickListeners ids 1 and 2 to onClick, and a swipe reaches the view model
 * through one reused RefreshHandler.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import me.obteno.io.architecture.leave.LeaveHistoryViewModel;
import res.R;

/**
 * Binding for the leave history screen. Values are read from the view model: the month label on the
 * title (a tap picks the month), the total on the subtitle, and the reminder-status view shown with
 * the reminder permission (a tap opens the status), through ClickHandler ids 2 and 1.
 */
public class LeaveHistoryBinding2 extends LeaveHistoryBinding implements ClickListeners.ClickHandler {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without binding expressions take slots 6 to 12 of the 13-entry array from mapBindings;
     * slots 0 to 5 hold the bound views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.leave_history_app_bar, 6);
        sViewsWithIds.put(R.id.leave_history_filter_icon, 7);
        sViewsWithIds.put(R.id.leave_history_list_append_progress_bar, 8);
        sViewsWithIds.put(R.id.leave_history_list_container, 9);
        sViewsWithIds.put(R.id.leave_history_progress_bar, 10);
        sViewsWithIds.put(R.id.leave_history_scrollView, 11);
        sViewsWithIds.put(R.id.leave_history_title_view, 12);
    }
    // listeners
    public RefreshHandler mRefreshHandler;
    // dirty flags: 0x1 items, 0x2 month label, 0x4 total, 0x8 reminder permission, 0x10 view model, 0x20 static bindings
    public long mDirtyFlags = -1l;
    // views
    public final LinearLayout mboundView0;
    /**
     * Sends click id 1 when tapped; its visibility follows the reminder-permission value.
     */
    public final me.obteno.io.custom.view.IOTextView mboundView2;
    // listeners, each forwarding its source id to handleClick
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback1;

    public LeaveHistoryBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Collects the 13 views under root into an array and hands it to the main constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public LeaveHistoryBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData observer slots, one for each updateLiveDataRegistration
        // slot 0 to 3.
        super(bindingComponent, root, 4
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (me.obteno.io.custom.view.IOTextView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , (me.obteno.io.architecture.common.filter.IOFilterView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (me.obteno.io.custom.view.IRecyclerView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (me.obteno.io.custom.view.IOSubToolBarV2View) bindings[6]
            , (me.obteno.io.custom.view.IOTextView) bindings[3]
            , (android.widget.FrameLayout) bindings[10]
            );
        this.titleView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (me.obteno.io.custom.view.IOTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        this.emptyView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListeners(this, 2);
        mCallback1 = new ClickListeners(this, 1);
        // Sets bit 0x20 and requests the first pass, which attaches these listeners and reads
        // every LiveData. It also replaces the -1 the field started with.
        invalidateAll();
    }
    /**
     * Each of the four callbacks sets one bit on field id 0 and returns false for any other id:
     * 0x2 here for the month label, 0x1 for items, 0x4 for the total, 0x8 for the reminder
     * permission.
     */
    private boolean onFilterChanged(LiveData Filter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onItemsChanged(LiveData Items, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onCountChanged(LiveData Count, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onErrorChanged(LiveData Error, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 are items, month label, total and reminder permission, matching the updateLiveDataRegistration
        // calls in h().
        switch (localFieldId) {
            case 0 :
                return onItemsChanged((LiveData) object, fieldId);
            case 1 :
                return onFilterChanged((LiveData) object, fieldId);
            case 2 :
                return onCountChanged((LiveData) object, fieldId);
            case 3 :
                return onErrorChanged((LiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 54 is taken, as the view model; any other id changes nothing and
        // returns false.
        if (54 == variableId) {
            setViewModel((LeaveHistoryViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(LeaveHistoryViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 is inside 0x30, 0x31, 0x32, 0x34 and 0x38, so a new view model rebuilds the
            // refresh listener and re-registers all four LiveData slots.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Read once into a local; with no view model set, a tap does nothing.
        LeaveHistoryViewModel viewModel = this.viewModel;
        switch (sourceId) {
            // Id 1, from mboundView2, asks the view model to refresh; id 2, from the title view,
            // asks it to change the date.
            case 1:
                if (viewModel != null) {
                    viewModel.triggerRefresh();
                }
                break;
            case 2:
                if (viewModel != null) {
                    viewModel.triggerDateChange();
                }
                break;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step keeps bits set during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LeaveHistoryViewModel viewModel = this.viewModel;
        java.lang.String viewModelCountGetValue = null;
        boolean viewModelErrorGetValue = false;
        androidx.paging.PagedList viewModelItemsGetValue = null;
        java.lang.String viewModelFilterGetValue = null;
        RefreshHandler viewModelRefresh = null;

        if ((dirtyFlags & 0x3fL) != 0) {
                // The RefreshHandler is made once and reused, with only its view model reference
                // changed. With no view model this block is skipped, viewModelRefresh stays null,
                // and the swipe listener is cleared further down.
                if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                    // read viewModel::refreshList
                    RefreshHandler refreshHandler = mRefreshHandler;
                    if (refreshHandler == null) {
                        refreshHandler = new RefreshHandler();
                        mRefreshHandler = refreshHandler;
                    }
                    viewModelRefresh = refreshHandler.setValue(viewModel);
                }
                // Example: a new page list sets 0x1; 0x1 & 0x31 is non-zero, but its AND with
                // 0x32, 0x34 and 0x38 is 0, so only the items are re-read and submitted.
                if ((dirtyFlags & 0x31L) != 0) {
                        LiveData viewModelItems = null;
                        if (viewModel != null) {
                            // read viewModel.items
                            viewModelItems = viewModel.getItems();
                        }
                        // Slot 0 routes later changes to onItemsChanged; passing null drops the
                        // observer held in that slot.
                        updateLiveDataRegistration(0, viewModelItems);

                        if (viewModelItems != null) {
                            // read viewModel.items.value
                            viewModelItemsGetValue = (PagedList) viewModelItems.getValue();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {
                        LiveData viewModelFilter = null;
                        if (viewModel != null) {
                            // read viewModel.monthLabelLive
                            viewModelFilter = viewModel.getMonthLabelLive();
                        }
                        // Slot 1 routes to onFilterChanged, slot 2 below to onCountChanged and
                        // slot 3 to onErrorChanged.
                        updateLiveDataRegistration(1, viewModelFilter);

                        if (viewModelFilter != null) {
                            // read viewModel.monthLabelLive.value
                            viewModelFilterGetValue = (String) viewModelFilter.getValue();
                        }
                }
                if ((dirtyFlags & 0x34L) != 0) {
                        LiveData viewModelCount = null;
                        if (viewModel != null) {
                            // read viewModel.networkStateLive
                            viewModelCount = viewModel.getNetworkStateLive();
                        }
                        updateLiveDataRegistration(2, viewModelCount);

                        if (viewModelCount != null) {
                            // read viewModel.networkStateLive.value (the total)
                            viewModelCountGetValue = (String) viewModelCount.getValue();
                        }
                }
                if ((dirtyFlags & 0x38L) != 0) {
                        LiveData viewModelError = null;
                        if (viewModel != null) {
                            // read viewModel.permissionLeaveReminderLive
                            viewModelError = viewModel.getPermissionLeaveReminderLive();
                        }
                        updateLiveDataRegistration(3, viewModelError);

                        // read viewModel.permissionLeaveReminderLive.value, false when absent
                        viewModelErrorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelError != null ? (Boolean) viewModelError.getValue() : null);
                }
        }
        // Runs only on a pass with bit 0x20, which only invalidateAll sets; a new view model does
        // not reattach the click listeners or reapply the color scheme.
        if ((dirtyFlags & 0x20L) != 0) {
            this.titleView.setOnClickListener(mCallback2);
            this.mboundView2.setOnClickListener(mCallback1);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setRefreshColorScheme(this.refreshLayout, (int) 0);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The month label goes to the title view, which is also the month picker's click target.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelFilterGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // A false value and a missing LiveData both reach setVisibleOrGone as false.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.mboundView2, (boolean) viewModelErrorGetValue);
        }
        // Nothing is submitted when the list is null or the adapter is not a PagedListAdapter, so
        // the list already shown stays in place.
        if ((dirtyFlags & 0x31L) != 0) {
            // The paged-list branch of ViewBindingAdapters.submitPagedListByType (that file is left out).
            if (viewModelItemsGetValue != null && this.recyclerView.getAdapter() instanceof androidx.paging.PagedListAdapter) {
                ((androidx.paging.PagedListAdapter) this.recyclerView.getAdapter()).submitList(viewModelItemsGetValue);
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Receives null when no view model is set, so no swipe listener stays on the layout.
            this.refreshLayout.setOnRefreshListener(viewModelRefresh);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The total goes to the subtitle and may be null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyView, viewModelCountGetValue);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including after construction until the first pass runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping other pending bits; 0x20 is inside every mask,
                // so the next pass still redoes all work.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    // Refreshes the view model's list on swipe
    public static class RefreshHandler implements SwipeRefreshLayout.OnRefreshListener {
        /**
         * The view model the next swipe refreshes; executeBindings writes it only through
         * setValue.
         */
        public LeaveHistoryViewModel value;
        public RefreshHandler setValue(LeaveHistoryViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller pass the result straight to
            // setOnRefreshListener, which clears the listener instead of attaching a handler with
            // no model.
            return value == null ? null : this;
        }
        @Override
        public void onRefresh() {
            // value is non-null whenever this handler is the attached listener, since setValue
            // returns the handler only for a non-null model.
            this.value.refreshList();
        }
    }
}

/*
 * Binds a swipe-refresh layout and a recycler view to an AttendanceSubViewModel. Setting the view
 * model, or a change in its content LiveData, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock. For each bit mask it re-reads
 * the content list, rebuilds the refresh listener and pushes the values to the views. The item
 * animator and refresh colour setup runs only on a full invalidation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import me.obteno.io.architecture.attendance.sub.AttendanceSubViewModel;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IRecyclerView;

public class AttendanceSubBinding2 extends AttendanceSubBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps only the views looked up by id to their slot in the bindings array. Slots 0 and 1, the
     * refresh layout and recycler view, are not listed here.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Created on first need and then kept, so each rebind after a view model change hands the
     * refresh layout this same instance with a new target.
     */
    public AttendanceRefreshListener refreshListener;

    // Dirty bits: 0x1 content, 0x2 view model, 0x4 everything.
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frameContainer, 2);
        sViewsWithIds.put(R.id.emptyImage, 3);
        sViewsWithIds.put(R.id.emptyLayout, 4);
    }

    public AttendanceSubBinding2(DataBindingComponent bindingComponent, View root) {
        // Five is the size of the bindings array, one slot for each view cast in the next
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public AttendanceSubBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields, matching the single local field id handled in
        // onFieldChange.
        super(bindingComponent, root, 1
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[4]
                , (IRecyclerView) bindings[1]
                , (SwipeRefreshLayout) bindings[0]
                , (FrameLayout) bindings[2]
        );
        // Clears the binding tags by which these views were found during mapping.
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the content LiveData registered in executeBindings.
        switch (localFieldId) {
        case 0 :
            return onChangeListData((LiveData) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeListData(LiveData listData, int fieldId) {
        // Only field id 0 marks the content dirty; any other id is reported as unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means changes that arrive during this pass set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AttendanceSubViewModel viewModel = this.viewModel;
        AttendanceRefreshListener viewModelRefreshLayoutOnRefresh = null;
        List listDataGetValue = null;
        LiveData listData = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // 0x6 is view model or everything, so a content change (0x1) alone leaves the listener
            // as it is. A null view model gives null here, which removes the refresh listener at
            // the last step.
            if ((dirtyFlags & 0x6L) != 0) {


                    // reuse one cached listener, rebound to the current view model
                    viewModelRefreshLayoutOnRefresh = (((viewModel) != (null)) ? ((((refreshListener) == (null)) ? ((refreshListener = new AttendanceRefreshListener())) : (refreshListener)).bindViewModel(viewModel)) : (null));
            }
            if ((dirtyFlags & 0x7L) != 0) {

                    // read viewModel != null ? viewModel.getContent() : null
                    listData = ((viewModel) != (null)) ? (viewModel.getContent()) : (null);
                    // Registers the current content LiveData under id 0 so its later changes reach
                    // onFieldChange. A new view model's LiveData takes over the same id.
                    updateLiveDataRegistration(0, listData);


                    if (listData != null) {
                        // read viewModel.getContent().getValue()
                        listDataGetValue = (List) listData.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Receives a null list when the view model or its content value is null.
            ViewBindingAdaptersKt.submitListItems(this.recyclerView, listDataGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only under 0x4, so these settings are applied once per invalidateAll rather
            // than on each data change.
            ViewBindingAdaptersKt.setItemAnimatorType(this.recyclerView, 0);
            ViewBindingAdaptersKt.setRefreshColorScheme(this.refreshLayout, 0);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.refreshLayout.setOnRefreshListener(viewModelRefreshLayoutOnRefresh);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch (variableId) {
                case 54 :
                    setViewModel((AttendanceSubViewModel) variable);
                    break;
                default:
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    /**
     * Sets bit 0x2 and asks for a rebind. The views update on the next executeBindings, not here.
     */
    public void setViewModel(AttendanceSubViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    /**
     * Forwards a refresh to loadReports. The value must be non-null, which holds whenever
     * bindViewModel returned this.
     */
    public static class AttendanceRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        public AttendanceSubViewModel value;
        @Override
        public void onRefresh() {
            this.value.loadReports();
        }
        /**
         * Returns null for a null model, so the caller can pass the result straight to
         * setOnRefreshListener.
         */
        public AttendanceRefreshListener bindViewModel(AttendanceSubViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}

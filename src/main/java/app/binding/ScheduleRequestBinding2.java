/*
 * Keeps a schedule request dialog in step with a ScheduleRequestViewModel: the calendar items
 * LiveData fills recyclerView, and the loading state LiveData shows or hides subtitleView.
 * setViewModel and the LiveData callbacks only set bits in mDirtyFlags under the lock.
 * executeBindings later takes the bits, re-reads the matching LiveData and touches only the views
 * they feed. The click listeners are built in the constructor before invalidateAll, so passes that
 * carry bit 0x8 can attach them; clicks then reach onClick by source id and act on the model
 * current at that moment.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.scheduleV3.dialog.ScheduleRequestViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

/**
 * Binds the schedule request dialog (layout zz_schedule_request) to a ScheduleRequestViewModel.
 * It has two click sources: 1 goes to resetRequestState and 2 goes to checkValid.
 */
public class ScheduleRequestBinding2 extends app.binding.ScheduleRequestBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 4 and 5 are views reached only by id; slots 0 to 3 are the root and the bound
        // views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.container, 5);
    }
    // views
    public final LinearLayout rootLayout;
    // listeners
    public final View.OnClickListener firstClickListener;
    public final View.OnClickListener secondClickListener;

    public ScheduleRequestBinding2(DataBindingComponent bindingComponent, View root) {
        // 6 is the size of the bindings array, one slot for each index from 0 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ScheduleRequestBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable local fields: id 0 for the calendar items and id 1 for the loading state.
        super(bindingComponent, root, 2
            , (IOTextView) bindings[3]
            , (IOTextView) bindings[1]
            , (LinearLayout) bindings[5]
            , (IRecyclerView) bindings[2]
            , (IOSubToolBarV2View) bindings[4]
            );
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        // Slot 0 is the layout root.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        firstClickListener = new ClickListeners(this, 1);
        secondClickListener = new ClickListeners(this, 2);
        // Comes after both listeners exist, because the first pass attaches them under bit 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both value masks (0xd, 0xe) and is the listener mask, so the next
                // pass refreshes everything and attaches the listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed.
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 54 is the variable id of the view model
        if (54 == variableId) {
            setViewModel((ScheduleRequestViewModel) variable);
        }
        else {
            // Any other id leaves the binding unchanged and returns false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ScheduleRequestViewModel ViewModel) {
        // 0x4 lies in 0xd and 0xe but not in 0x8. Both LiveData are re-fetched and re-registered
        // from the new model, while the listeners stay as attached.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow updateLiveDataRegistration below; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeRequests((LiveData) object, fieldId);
            case 1 :
                return onChangeLoading((LiveData) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole value changed
    private boolean onChangeRequests(LiveData Requests, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 matches only 0xd, so only the list items are resubmitted.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLoading(LiveData Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 matches only 0xe, so only subtitleView's visibility is recomputed.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing under one lock keeps changes that arrive during this pass for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ScheduleRequestViewModel viewModel = this.viewModel;
        boolean loadingUnboxed = false;
        // loading is never assigned, so the fallback handed to safeUnbox below is null, and a
        // missing LiveData yields false.
        Boolean loading = null;
        java.util.List requestsGet = null;

        // 0xf covers all four bits. No else branch is needed, since the locals already start at
        // null and false.
        if ((dirtyFlags & 0xfL) != 0) {
                if ((dirtyFlags & 0xdL) != 0) {
                    LiveData Requests;
                    if (viewModel != null) {
                        // read viewModel.getCalendarItems()
                        Requests = viewModel.getCalendarItems();
                    } else {
                        Requests = null;
                    }
                    // Registers the calendar items under local id 0; registering null drops the
                    // earlier observation.
                    updateLiveDataRegistration(0, Requests);
                    if (Requests != null) {
                        // The value must be a List; it is null when no LiveData exists.
                        requestsGet = (java.util.List) Requests.getValue();
                    } else {
                        requestsGet = null;
                    }
                } else {
                    requestsGet = null;
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    LiveData Loading1;
                    if (viewModel != null) {
                        // read viewModel.getLoadingState()
                        Loading1 = viewModel.getLoadingState();
                    } else {
                        Loading1 = null;
                    }
                    updateLiveDataRegistration(1, Loading1);
                    // For example, a null model gives Loading1 null, so safeUnbox(null) returns
                    // false.
                    loadingUnboxed = ViewDataBinding.safeUnbox(Loading1 != null ? (Boolean) Loading1.getValue() : loading);
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The first listener is attached to subtitleView and the second to titleView (the send action). Both
            // are set only on a full invalidate, and the handlers read mViewModel when clicked.
            ViewBindingAdaptersKt.setViewClickListener(this.titleView, secondClickListener);
            ViewBindingAdaptersKt.setViewClickListener(this.subtitleView, firstClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The view model's loadingState (a client flag) shows or hides subtitleView, the same
            // view that carries the first click listener.
            ViewBindingAdaptersKt.setVisibleOrGone(this.subtitleView, loadingUnboxed);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The items go to the list's adapter (submitListItems); a null value is passed through
            // unchanged.
            ViewBindingAdaptersKt.submitListItems(this.recyclerView, requestsGet);
        }
    }
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // Each case copies the current model into a local before the null check, so the check and
        // the call use one reference. An unknown source id or a null model does nothing.
        switch(sourceId) {
            case 1: {
                ScheduleRequestViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.resetRequestState();
                }
                break;
            }
            case 2: {
                ScheduleRequestViewModel viewModel1 = this.viewModel;
                if (viewModel1 != null) {
                    viewModel1.checkValid();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.requests
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}

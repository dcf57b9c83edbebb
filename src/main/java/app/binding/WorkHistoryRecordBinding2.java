/*
 * Binds a work history screen whose list is fed from a LiveData list on a WorkHistoryViewModel.
 * setViewModel stores the view model under id 54, sets bit 0x2 and requests a rebind.
 * executeBindings reads the histories LiveData, registers it as observed local field 0 and submits
 * its current value to the list view. A later LiveData change comes back through onFieldChange as
 * bit 0x1 and triggers the same read and submit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import me.obteno.io.R;

public class WorkHistoryRecordBinding2 extends WorkHistoryRecordBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Views that only have ids are mapped to slots 2 to 5, so they can be found without
        // binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 2);
        sViewsWithIds.put(R.id.frame_layout, 3);
        sViewsWithIds.put(R.id.image_view, 4);
        sViewsWithIds.put(R.id.linear_layout, 5);
    }
    // views
    public final CoordinatorLayout coordinatorLayout;

    public WorkHistoryRecordBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: the root coordinator at 0, the record list at 1 and the four id-mapped views
        // at 2 to 5.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public WorkHistoryRecordBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (me.obteno.io.custom.view.IRecyclerView) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            );
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // Only the two tagged views are cleared; the id-mapped ones carry no binding tag.
        this.coordinatorLayout.setTag(null);
        this.recordList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is rebind-all, and with it the 0x7 mask makes the first bind read and
                // register the LiveData.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the histories LiveData registered in executeBindings.
                return onChangeLiveData((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveData(androidx.lifecycle.LiveData ViewModelHistories, int fieldId) {
        // LiveData changes arrive with fieldId 0, which marks bit 0x1 so the next bind resubmits
        // the list.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (54 == variableId) {
            setViewModel((me.obteno.io.architecture.users.detail.workhistory.record.WorkHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(me.obteno.io.architecture.users.detail.workhistory.record.WorkHistoryViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List viewModelHistoriesGetValue = null;
        me.obteno.io.architecture.users.detail.workhistory.record.WorkHistoryViewModel viewModel = this.viewModel;

        // 0x7 covers the LiveData bit, the view model bit and rebind-all, so any of them refreshes
        // the list.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.lifecycle.LiveData viewModelHistories = null;

                if (viewModel != null) {
                    // read viewModel.histories
                    viewModelHistories = viewModel.getHistories();
                }
            // Registering null when the view model is null stops observation of the LiveData that
            // was registered before.
            updateLiveDataRegistration(0, viewModelHistories);

            // Example: a view model whose LiveData has no value yet submits null to the list.
            if (viewModelHistories != null) {
                    // read viewModel.histories.getValue()
                    viewModelHistoriesGetValue = (java.util.List) viewModelHistories.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // LiveData changes only reach this point after a lifecycle owner has been set on the
            // binding.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.submitListItems(this.recordList, viewModelHistoriesGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.histories
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): rebind all
    flag mapping end*/
}

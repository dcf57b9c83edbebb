/*
 * Binds a change-history screen to a ScheduleChangeHistoryViewModel. The view model's data
 * LiveData, which holds a PagedList, is observed in slot 0, and each value is handed to the list
 * view. The dirty bits are 0x1 for the LiveData, 0x2 for the view model and 0x4 for the initial
 * bind. setViewModel and LiveData changes only set bits and request a rebind, and executeBindings
 * later reads and clears the bits and updates the list.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.scheduleV3.calendar.dialog.ScheduleChangeHistoryViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IRecyclerView;

public class ScheduleChangeHistoryBinding extends ChangeHistoryBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // The toolbar, icon and linear layout take slots 2 to 4; the root is slot 0 and the bound
        // list is slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.iconImage, 3);
        sViewsWithIds.put(R.id.linearLayout, 4);
    }

    public final LinearLayout rootLayout;


    public long dirtyFlags = -1L;

    public ScheduleChangeHistoryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ScheduleChangeHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One LiveData slot is tracked, for the history data.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (IRecyclerView) bindings[1]
                , (IOSubToolBarV2View) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.list.setTag(null);
        setRootTag(root);
        invalidateAll();
    } // end bindings initializing

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the history LiveData registered in executeBindings.
                return onChangeViewModelHistory((LiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 54 :
                setViewModel((ScheduleChangeHistoryViewModel) variable);
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelHistory(LiveData ViewModelHistory, int fieldId) {
        // Only fieldId 0 marks bit 0x1; any other id is reported as unhandled.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    public void setViewModel(ScheduleChangeHistoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x7 mask, so a new view model re-reads its data LiveData
            // and registers it in slot 0.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so changes made during this pass schedule
        // another one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ScheduleChangeHistoryViewModel viewModel = this.mViewModel;
        PagedList viewModelHistoryGet = null;
        LiveData viewModelHistory = null;
        // 0x7 matches any of the three bits. With no view model the LiveData stays null, slot 0 is
        // cleared, and a null list is submitted.
        if ((dirtyFlags & 0x7L) != 0) {
                if(viewModel != null) {
                        viewModelHistory = viewModel.getData();
                }
                updateLiveDataRegistration(0, viewModelHistory);

                if(viewModelHistory != null) {
                    // The value is cast to PagedList, so a LiveData holding another type fails
                    // here with a ClassCastException.
                    viewModelHistoryGet = (PagedList) viewModelHistory.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Set only on the initial bind or after invalidateAll, not on data changes.
            ViewBindingAdaptersKt.setLayoutType(this.list, 0);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for a data change, a new view model or a full rebind, and passes null as well
            // when there is no list.
            ViewBindingAdaptersKt.submitScheduleChangeHistoryList(this.list, viewModelHistoryGet);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4, which both masks contain, so the next pass sets the layout type
                // and submits the list.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
}

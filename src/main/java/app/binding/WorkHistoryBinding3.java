/*
 * Binds a staff member's work-history screen to its view model: a title, staff group and name, a
 * profile view, a history list with pull-to-refresh and two mode icons. Title, histories and mode
 * come from LiveData registered as local fields 0 to 2, each setting one dirty bit on change,
 * while the staff object and refresh listener are read only when the view model is set or
 * everything is invalidated. executeBindings takes and clears the flags, then updates only views
 * whose mask the pending bits hit. Four click ids route to the view model for the date, a refresh
 * and the two modes.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import me.obteno.io.architecture.users.detail.workhistory.MyWorkHistoryViewModel;
import me.obteno.io.net.data.StaffLegacy;

public class WorkHistoryBinding3 extends binding.WorkHistoryBinding implements ClickListeners.ClickHandler {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Seven views are found by id alone and fill slots 10 to 16; with slots 0 to 9 that gives
        // the 17 slots requested from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 10);
        sViewsWithIds.put(R.id.headerLayout, 11);
        sViewsWithIds.put(R.id.modeLayout, 12);
        sViewsWithIds.put(R.id.dividerView, 13);
        sViewsWithIds.put(R.id.contentFrame, 14);
        sViewsWithIds.put(R.id.headerImage, 15);
        sViewsWithIds.put(R.id.emptyLayout, 16);
    }
    // views
    @NonNull
    public final CoordinatorLayout rootLayout;
    // variables
    public WorkHistoryRefreshListener refreshListener;

    public final View.OnClickListener firstClickListener;

    public final View.OnClickListener secondClickListener;

    public final View.OnClickListener thirdClickListener;

    public final View.OnClickListener fourthClickListener;
    // dirty flag
    public long mDirtyFlags = -1L;

    public WorkHistoryBinding3(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    public WorkHistoryBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields match the title, histories and mode LiveData registrations made in
        // executeBindings.
        super(bindingComponent, root, 3
                , (com.google.android.material.appbar.AppBarLayout) bindings[10]
                , (android.widget.ImageView) bindings[15]
                , (me.obteno.io.custom.view.IOTextView) bindings[4]
                , (android.widget.LinearLayout) bindings[16]
                , (me.obteno.io.custom.view.IOTextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.ImageView) bindings[7]
                , (me.obteno.io.custom.view.IOTextView) bindings[1]
                , (me.obteno.io.scheduleV2.view.IProfileView) bindings[3]
                , (me.obteno.io.custom.view.IRecyclerView) bindings[9]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
                , (android.view.View) bindings[13]
                , (android.widget.FrameLayout) bindings[14]
                , (android.widget.ImageView) bindings[6]
        );
        this.headerText.setTag(null);
        this.countText.setTag(null);
        this.iconOne.setTag(null);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconTwo.setTag(null);
        this.titleText.setTag(null);
        this.profileView.setTag(null);
        this.recyclerList.setTag(null);
        this.refreshLayout.setTag(null);
        this.iconThree.setTag(null);
        setRootTag(root);
        // listeners
        firstClickListener = new ClickListeners(this, 1);
        fourthClickListener = new ClickListeners(this, 3);
        thirdClickListener = new ClickListeners(this, 4);
        secondClickListener = new ClickListeners(this, 2);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Bits: 0x1 title, 0x2 histories, 0x4 mode, 0x8 a new view model and 0x10 a full
            // invalidation, which alone attaches click listeners and the list and refresh styles.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local fields 0 to 2 are handled, and each helper accepts fieldId 0 only.
        switch (localFieldId) {
            case 0:
                return onChangeTitleData((LiveData) object, fieldId);
            case 1:
                return onChangeHistoriesData((LiveData) object, fieldId);
            case 2:
                return onChangeLoadingData((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleData(LiveData TitleData, int fieldId) {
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
    private boolean onChangeHistoriesData(LiveData HistoriesData, int fieldId) {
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
    /**
     * Local field 2 holds the LiveData from getModeLive; its bit 0x4 drives the activated states
     * of iconTwo and iconThree.
     */
    public final boolean onChangeLoadingData(LiveData LoadingData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (54 == variableId) {
            setViewModel((me.obteno.io.architecture.users.detail.workhistory.MyWorkHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable me.obteno.io.architecture.users.detail.workhistory.MyWorkHistoryViewModel ViewModel) {
        // Bit 0x8 is part of every mask in executeBindings except 0x10, so a new view model
        // re-reads the staff, title, histories and mode.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared in one synchronized block, so a change arriving during
        // binding sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyWorkHistoryViewModel viewModel = this.viewModel;
        WorkHistoryRefreshListener viewModelRefreshListener;
        StaffLegacy viewModelStaff;
        String viewModelStaffGroup;
        String viewModelStaffName;
        String titleRetVal;
        List histories;
        boolean secondModeSelected;
        boolean firstModeSelected;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Staff and the refresh listener are plain reads, not LiveData, so a later change in
            // the staff object shows only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // One listener instance is created lazily and kept in refreshListener, then
                    // rebound to each new view model instead of being replaced.
                    WorkHistoryRefreshListener listener = this.refreshListener;
                    if (listener == null) {
                        listener = new WorkHistoryRefreshListener();
                        this.refreshListener = listener;
                    }
                    // The view model is non-null here, so bindViewModel returns this same
                    // listener.
                    viewModelRefreshListener = listener.bindViewModel(viewModel);
                    // read viewModel.staff
                    viewModelStaff = viewModel.getStaff();
                } else {
                    viewModelStaff = null;
                    viewModelRefreshListener = null;
                }
                // A null staff leaves countText and titleText with null text and passes null to
                // setProfileFromStaff.
                if (viewModelStaff != null) {
                    viewModelStaffGroup = viewModelStaff.Group;
                    viewModelStaffName = viewModelStaff.Name;
                } else {
                    viewModelStaffGroup = null;
                    viewModelStaffName = null;
                }
            } else {
                viewModelStaff = null;
                viewModelStaffGroup = null;
                viewModelRefreshListener = null;
                viewModelStaffName = null;
            }
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData title;
                if (viewModel != null) {
                    title = viewModel.getTitleLive();
                } else {
                    title = null;
                }
                // Registering with null when the view model is gone drops the observer on field 0,
                // so an old view model's title no longer triggers rebinds.
                updateLiveDataRegistration(0, title);
                if (title != null) {
                    titleRetVal = (String) title.getValue();
                } else {
                    titleRetVal = null;
                }
            } else {
                titleRetVal = null;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData historiesData;
                if (viewModel != null) {
                    historiesData = viewModel.getHistoriesLive();
                } else {
                    historiesData = null;
                }
                updateLiveDataRegistration(1, historiesData);
                if (historiesData != null) {
                    histories = (List) historiesData.getValue();
                } else {
                    histories = null;
                }
            } else {
                histories = null;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData loading;
                if (viewModel != null) {
                    loading = viewModel.getModeLive();
                } else {
                    loading = null;
                }
                updateLiveDataRegistration(2, loading);
                // A missing LiveData or a null value unboxes to 0, so iconTwo is activated by
                // default; mode 1 activates only iconThree, and mode 2 activates neither.
                int mode = safeUnbox(loading != null ? (Integer) loading.getValue() : null);
                secondModeSelected = safeUnbox(mode == 1);
                firstModeSelected = safeUnbox(mode == 0);
            } else {
                secondModeSelected = false;
                firstModeSelected = false;
            }
        } else {
            // With no dirty bit set these defaults are never written to views, since every update
            // below is guarded by a mask.
            secondModeSelected = false;
            firstModeSelected = false;
            viewModelStaff = null;
            viewModelStaffGroup = null;
            viewModelRefreshListener = null;
            viewModelStaffName = null;
            titleRetVal = null;
            histories = null;
        }

        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.headerText, titleRetVal);
        }
        // Click listeners and the list and refresh styles are set only on a full invalidation,
        // since none depends on the view model.
        if ((dirtyFlags & 0x10L) != 0) {
            this.headerText.setOnClickListener(firstClickListener);
            this.iconOne.setOnClickListener(secondClickListener);
            this.iconTwo.setOnClickListener(thirdClickListener);
            me.obteno.io.architecture.users.detail.workhistory.WorkHistoryBindingAdapters.setListStyle(this.recyclerList, 0);
            me.obteno.io.architecture.users.detail.workhistory.WorkHistoryBindingAdapters.setRefreshStyle(this.refreshLayout, 0);
            this.iconThree.setOnClickListener(fourthClickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.countText, viewModelStaffGroup);
            TextViewBindingAdapter.setText(this.titleText, viewModelStaffName);
            me.obteno.io.architecture.users.detail.workhistory.WorkHistoryBindingAdapters.setProfileFromStaff(this.profileView, viewModelStaff);
            // With no view model a null listener is passed, which removes any earlier refresh
            // listener from refreshLayout.
            this.refreshLayout.setOnRefreshListener(viewModelRefreshListener);
        }
        // iconTwo is activated for mode 0 and clicking it selects mode 0; iconThree pairs with
        // mode 1 the same way.
        if ((dirtyFlags & 0x1cL) != 0) {
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setActivatedState(this.iconTwo, firstModeSelected);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setActivatedState(this.iconThree, secondModeSelected);
        }
        // The list goes to submitListItems on a histories change, a new view model or a full
        // invalidation, as null when there is no view model or LiveData.
        if ((dirtyFlags & 0x1aL) != 0) {
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.submitListItems(this.recyclerList, histories);
        }
    }

    @Override
    public final void onClick(int __internalId, android.view.View view) {
        // Every case does nothing while no view model is set: id 1 (headerText) calls updateDate,
        // 2 (iconOne) refresh, 3 (iconThree) selectMode(1) and 4 (iconTwo) selectMode(0); other
        // ids are ignored.
        switch(__internalId) {
            case 1:
            {
                // viewModel
                me.obteno.io.architecture.users.detail.workhistory.MyWorkHistoryViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.updateDate();
                }
                break;
            }
            case 3:
            {
                // viewModel
                me.obteno.io.architecture.users.detail.workhistory.MyWorkHistoryViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.selectMode(1);
                }
                break;
            }
            case 4:
            {
                // viewModel
                me.obteno.io.architecture.users.detail.workhistory.MyWorkHistoryViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.selectMode(0);
                }
                break;
            }
            case 2:
            {
                // viewModel
                me.obteno.io.architecture.users.detail.workhistory.MyWorkHistoryViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.refresh();
                }
                break;
            }
        }
    }

    /**
     * Adapts the view model to SwipeRefreshLayout's refresh callback: a pull calls resetToToday on
     * the view model last given to bindViewModel, and onRefresh dereferences value directly, so a
     * non-null view model must be bound first.
     */
    public static class WorkHistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        public MyWorkHistoryViewModel value;
        @Override
        public void onRefresh() {
            this.value.resetToToday();
        }
        public WorkHistoryRefreshListener bindViewModel(MyWorkHistoryViewModel viewModel) {
            this.value = viewModel;
            // Returns this for a non-null view model and null otherwise, so the result can go
            // straight to setOnRefreshListener.
            return viewModel == null ? null : this;
        }
    }

}

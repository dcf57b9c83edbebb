/*
 * Keeps the views of a main screen in step with a C2EMainViewModel. Each LiveData the view model
 * exposes is observed, and a change sets a bit in mDirtyFlags. A later executeBindings pass reads
 * those bits and redoes only the view updates that depend on them. setViewModel and invalidateAll
 * set their own bits and request a rebind, while onFieldChange routes observer callbacks from the
 * five registered LiveData slots to the onChange methods. Clicks on the check box and icon come
 * back through ClickListeners into onClick, which forwards them to the view model, and
 * swipe-to-refresh goes through one reused RefreshListener.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import java.util.List;

import kotlin.jvm.functions.Function1;

import me.obteno.io.architecture.c2e.main.C2EMainViewModel;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.data.Account;

public class C2EMainBinding2 extends C2EMainBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array: slots 7 to 14 hold views looked up by id,
     * while slots 0 to 6 hold views found through their binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolBar, 7);
        sViewsWithIds.put(R.id.filterView, 8);
        sViewsWithIds.put(R.id.appBarLayout, 9);
        sViewsWithIds.put(R.id.appBarImage, 10);
        sViewsWithIds.put(R.id.appBarContent, 11);
        sViewsWithIds.put(R.id.topButton, 12);
        sViewsWithIds.put(R.id.emptyView, 13);
        sViewsWithIds.put(R.id.loadingView, 14);
    }

    // views
    @NonNull
    public final ConstraintLayout mRoot;
    @NonNull
    public final ImageView mIconView;
    // listeners
    public RefreshListener mRefreshListener;
    // bits 0x1-0x10 track the view model's LiveData fields, 0x20 the view model, 0x40 a full rebind
    public long mDirtyFlags;
    // OnClickListeners
    public final android.view.View.OnClickListener mCallback1;
    /**
     * mCallback1 carries source id 1 and mCallback2 carries source id 2, the same ids onClick
     * switches on to decide which view model method to call.
     */
    public final android.view.View.OnClickListener mCallback2;

    public C2EMainBinding2(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for 15 slots, one for each index from 0 to 14 that the next constructor
        // reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public C2EMainBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of LiveData slots this binding observes, matching cases 0 to 4 in
        // onFieldChange; each view is cast from the slot index fixed by sViewsWithIds or its tag.
        super(bindingComponent, root, 5
                , (com.google.android.material.appbar.AppBarLayout) bindings[9]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.LinearLayout) bindings[11]
                , (me.obteno.io.architecture.common.filter.IOFilterView) bindings[8]
                , (me.obteno.io.custom.view.IRecyclerView) bindings[5]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
                , (me.obteno.io.architecture.common.view.IOSelectView) bindings[1]
                , (me.obteno.io.custom.view.IOCheckBox) bindings[2]
                , (me.obteno.io.custom.view.IOSubToolBarV2View) bindings[7]
                , (me.obteno.io.custom.view.IOTextView) bindings[3]
                , (android.widget.ImageView) bindings[12]
                , (View) bindings[13]
                , (View) bindings[14]
        );
        // Marks everything dirty while the fields are wired up; invalidateAll at the end replaces
        // this with 0x40.
        this.mDirtyFlags = -1L;
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings found these views by their tags; clearing the tags leaves them free once the
        // views are held in fields.
        this.mRoot.setTag(null);
        this.mIconView = (android.widget.ImageView) bindings[6];
        this.mIconView.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefresh.setTag(null);
        this.selectView.setTag(null);
        this.checkBox.setTag(null);
        this.textView.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListeners(this, 1);
        mCallback2 = new ClickListeners(this, 2);
        // Sets only 0x40, which is part of every mask in executeBindings, so the first pass
        // registers all LiveData and binds every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flags under the same lock the writers use, so a bit set on another thread
            // is seen here.
            if (mDirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 54 is the only variable id this binding accepts; any other id returns false and leaves
        // the binding unchanged.
        if (54 == variableId) {
            setViewModel((C2EMainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable C2EMainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x20 is part of every LiveData mask (0x61 to 0x70), so the next pass re-reads every
            // LiveData from the new view model and moves each observer registration onto it.
            mDirtyFlags |= 0x20L;
        }
        // Notifies listeners of id 54 first, then schedules the rebind that applies the new flags.
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: earlier bits can be dropped because 0x40 alone makes
            // executeBindings take every branch.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 filterType, 1
        // categories, 2 items, 3 totalCount, 4 progressStatus; unknown slots report no change.
        switch (localFieldId) {
            case 0:
                return onChangeMode((LiveData) object, fieldId);
            case 1:
                return onChangeSelectItems((LiveData) object, fieldId);
            case 2:
                return onChangePagedList((LiveData) object, fieldId);
            case 3:
                return onChangeText((LiveData) object, fieldId);
            case 4:
                return onChangeChecked((LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMode(LiveData mode, int fieldId) {
        // LiveData changes arrive with fieldId 0; any other id is ignored and reports no change,
        // so no rebind is triggered.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectItems(LiveData selectItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePagedList(LiveData pagedList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeText(LiveData text, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeChecked(LiveData checked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags atomically, so a change that arrives during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        C2EMainViewModel viewModel = this.viewModel;
        RefreshListener viewModelRefreshListener;
        String viewModelTextGetValue;
        boolean viewModelCheckedGetValue;
        List viewModelSelectItemsGetValue;
        PagedList viewModelPagedListGetValue;
        boolean viewModelModeIsTwo;
        Function1 viewModelOnSelect;

        // 0x7f covers all seven bits; the else branch runs only when nothing is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 is mode, view model or full rebind. Example: a filterType change sets 0x1, and
            // 0x1 & 0x61 is nonzero while 0x1 & 0x62 is zero, so only the check box visibility is
            // recomputed.
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData viewModelMode = viewModel != null ? viewModel.getFilterType() : null;
                // Observes this LiveData in slot 0; passing null drops any earlier registration in
                // that slot.
                updateLiveDataRegistration(0, viewModelMode);
                // the check box is only shown while the mode is 2
                viewModelModeIsTwo = safeUnbox(viewModelMode != null ? (Integer) viewModelMode.getValue() : null) == 2;
            } else {
                // This false is never applied: the visibility update at the end is guarded by the
                // same 0x61 mask.
                viewModelModeIsTwo = false;
            }
            // The refresh listener and select callback come from the view model itself, not a
            // LiveData, so only a new view model or a full rebind refreshes them.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                RefreshListener refreshListener = this.mRefreshListener;
                if (refreshListener == null) {
                    refreshListener = new RefreshListener();
                    this.mRefreshListener = refreshListener;
                }
                // setValue returns the listener itself here because viewModel is non-null.
                viewModelRefreshListener = refreshListener.setValue(viewModel);
                viewModelOnSelect = viewModel.getCategoryClickHandler();
            } else {
                viewModelRefreshListener = null;
                viewModelOnSelect = null;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData viewModelSelectItems = viewModel != null ? viewModel.getCategories() : null;
                updateLiveDataRegistration(1, viewModelSelectItems);
                viewModelSelectItemsGetValue = viewModelSelectItems != null ? (List) viewModelSelectItems.getValue() : null;
            } else {
                viewModelSelectItemsGetValue = null;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData viewModelPagedList = viewModel != null ? viewModel.getItems() : null;
                updateLiveDataRegistration(2, viewModelPagedList);
                viewModelPagedListGetValue = viewModelPagedList != null ? (PagedList) viewModelPagedList.getValue() : null;
            } else {
                viewModelPagedListGetValue = null;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData viewModelText = viewModel != null ? viewModel.getTotalCount() : null;
                updateLiveDataRegistration(3, viewModelText);
                viewModelTextGetValue = viewModelText != null ? (String) viewModelText.getValue() : null;
            } else {
                viewModelTextGetValue = null;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                LiveData viewModelChecked = viewModel != null ? viewModel.getProgressStatus() : null;
                updateLiveDataRegistration(4, viewModelChecked);
                // A null Boolean unboxes to false, leaving the check box unchecked.
                viewModelCheckedGetValue = safeUnbox(viewModelChecked != null ? (Boolean) viewModelChecked.getValue() : null);
            } else {
                viewModelCheckedGetValue = false;
            }
        } else {
            viewModelCheckedGetValue = false;
            viewModelModeIsTwo = false;
            viewModelPagedListGetValue = null;
            viewModelOnSelect = null;
            viewModelSelectItemsGetValue = null;
            viewModelRefreshListener = null;
            viewModelTextGetValue = null;
        }
        // Runs only on a full rebind, so Account.isManagement is read once per invalidateAll and
        // not on later LiveData changes.
        if ((dirtyFlags & 0x40L) != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.mIconView, Account.isManagement());
            this.mIconView.setOnClickListener(mCallback2);
            ViewBindingAdaptersKt.setItemAnimatorType(this.recyclerView, 0);
            this.checkBox.setOnClickListener(mCallback1);
        }
        // A null list or a different adapter type leaves the adapter's current list in place.
        if ((dirtyFlags & 0x64L) != 0) {
            // The paged-list branch of ViewBindingAdapters' list adapters (that file stays out of the build).
            if (viewModelPagedListGetValue != null && this.recyclerView.getAdapter() instanceof androidx.paging.PagedListAdapter) {
                ((androidx.paging.PagedListAdapter) this.recyclerView.getAdapter()).submitList(viewModelPagedListGetValue);
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // A null listener or callback is bound when the view model is null, replacing the
            // earlier one.
            this.swipeRefresh.setOnRefreshListener(viewModelRefreshListener);
            ViewBindingAdaptersKt.setSelectCallback(this.selectView, viewModelOnSelect);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            ViewBindingAdaptersKt.setSelectEqualItems(this.selectView, viewModelSelectItemsGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelCheckedGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Visible only while filterType holds 2, computed as viewModelModeIsTwo above.
            ViewBindingAdaptersKt.setVisibleOrGone(this.checkBox, viewModelModeIsTwo);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.textView, viewModelTextGetValue);
        }
    }
    // Listener Stub Implementations
    public static class RefreshListener implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener{
        /**
         * Set by setValue on each rebind that carries a non-null view model; the instance is
         * reused across rebinds.
         */
        public C2EMainViewModel viewModel;
        @Override
        public void onRefresh() {
            // Calls the view model that the last setValue stored.
            viewModel.invalidate();
        }
        public RefreshListener setValue(C2EMainViewModel viewModel) {
            this.viewModel = viewModel;
            // Returning null lets a caller bind no listener when there is no view model.
            return viewModel == null ? null : this;
        }
    }
    // Callback Stub Implementations
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id given to ClickListeners in the constructor; each case does nothing
        // while no view model is set.
        switch (sourceId) {
            case 1: {
                C2EMainViewModel _viewModel = this.viewModel;
                if (_viewModel != null) {
                    _viewModel.toggleProgressStatus();
                }
                break;
            }
            case 2: {
                C2EMainViewModel _viewModel = this.viewModel;
                if (_viewModel != null) {
                    _viewModel.onAddClicked();
                }
                break;
            }
        }
    }
}

package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.common.filter.IOFilterView;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.todo.dialog.TodoPlaceMainViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public class TodoPlaceMainBinding2 extends TodoPlaceMainBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Six views are looked up by id at slots 5 to 10; slots 0 to 4 come from tagged views.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Slot 0, kept by this class; its tag is cleared in the constructor.
     */
    public final LinearLayout rootLayout;

    /**
     * Created on first need and reused, so a new view model rebinds this instance instead of
     * creating another.
     */
    public TodoRefreshListener refreshListener;

    // Dirty bits: 0x1 total count, 0x2 date text, 0x4 items, 0x8 view model, 0x10 everything.
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subToolbar, 5);
        sViewsWithIds.put(R.id.filterView, 6);
        sViewsWithIds.put(R.id.appBarLayout, 7);
        sViewsWithIds.put(R.id.emptyImage, 8);
        sViewsWithIds.put(R.id.emptyLayout, 9);
        sViewsWithIds.put(R.id.emptyText, 10);
    }

    public TodoPlaceMainBinding2(DataBindingComponent bindingComponent, View root) {
        // Eleven slots, indices 0 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public TodoPlaceMainBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed fields, one for each case in onFieldChange.
        super(bindingComponent, root, 3
                , (AppBarLayout) bindings[7]
                , (ImageView) bindings[8]
                , (IOTextView) bindings[2]
                , (IOTextView) bindings[1]
                , (LinearLayout) bindings[9]
                , (IOTextView) bindings[10]
                , (IOFilterView) bindings[6]
                , (IRecyclerView) bindings[4]
                , (SwipeRefreshLayout) bindings[3]
                , (IOSubToolBarV2View) bindings[5]
        );
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow the registration order in executeBindings: total count (handled by
        // onChangeLoading), date text, then items.
        switch (localFieldId) {
        case 0 :
            return onChangeLoading((LiveData) object, fieldId);
        case 1 :
            return onChangeSubtitle((LiveData) object, fieldId);
        case 2 :
            return onChangeListData((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(LiveData loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(LiveData subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListData(LiveData listData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock lets changes made during this pass set bits for the next one.
            mDirtyFlags = 0;
        }
        LiveData loading = null;
        LiveData subtitle = null;
        java.lang.String subtitleGetValue = null;
        java.lang.String loadingGetValue = null;
        TodoPlaceMainViewModel viewModel = this.viewModel;
        TodoRefreshListener viewModelRefreshLayoutOnRefresh = null;
        PagedList listDataGetValue = null;
        LiveData listData = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is total count, view model or everything. The value is read as a String and
            // shown in titleView.
            if ((dirtyFlags & 0x19L) != 0) {

                    // read viewModel != null ? viewModel.getTotalCount() : null
                    loading = ((viewModel) != (null)) ? (viewModel.getTotalCount()) : (null);
                    updateLiveDataRegistration(0, loading);


                    if (loading != null) {
                        // read viewModel.getTotalCount().getValue()
                        loadingGetValue = (String) loading.getValue();
                    }
            }
            // 0x18 rebuilds the listener only for a new view model or a full rebind. A null model
            // yields null, which removes the refresh listener.
            if ((dirtyFlags & 0x18L) != 0) {


                    // reuse one cached listener, rebound to the current view model
                    viewModelRefreshLayoutOnRefresh = (((viewModel) != (null)) ? ((((refreshListener) == (null)) ? ((refreshListener = new TodoRefreshListener())) : (refreshListener)).bindViewModel(viewModel)) : (null));
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read viewModel != null ? viewModel.getDateText() : null
                    subtitle = ((viewModel) != (null)) ? (viewModel.getDateText()) : (null);
                    // Registering id 1 with the new model's date text moves observation onto it.
                    updateLiveDataRegistration(1, subtitle);


                    if (subtitle != null) {
                        // read viewModel.getDateText().getValue()
                        subtitleGetValue = (String) subtitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read viewModel != null ? viewModel.getItems() : null
                    listData = ((viewModel) != (null)) ? (viewModel.getItems()) : (null);
                    updateLiveDataRegistration(2, listData);


                    if (listData != null) {
                        // read viewModel.getItems().getValue()
                        listDataGetValue = (PagedList) listData.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, loadingGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.subtitleView, subtitleGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // A PagedList goes through submitPagedDataList; null is passed when there is no model
            // or no items.
            ViewBindingAdaptersKt.submitPagedDataList(this.recyclerView, listDataGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // 0x10 alone, so this is applied once per invalidateAll.
            ViewBindingAdaptersKt.setItemAnimatorType(this.recyclerView, 0);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // For example, a date text change sets 0x2. 0x2 & 0x18 is zero, so the refresh
            // listener is left as it was.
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
                // Replaces pending bits with 0x10, which every mask in executeBindings includes.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch (variableId) {
                case 54 :
                    setViewModel((TodoPlaceMainViewModel) variable);
                    break;
                default:
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    public void setViewModel(TodoPlaceMainViewModel ViewModel) {
        // Stores the model and then sets 0x8, which every data mask except the 0x10-only one
        // includes.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    public static class TodoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        public TodoPlaceMainViewModel value;
        @Override
        public void onRefresh() {
            // value is non-null whenever the refresh layout holds this listener, because
            // bindViewModel returns null for a null model and executeBindings passes null without
            // calling it.
            this.value.refresh();
        }
        public TodoRefreshListener bindViewModel(TodoPlaceMainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}

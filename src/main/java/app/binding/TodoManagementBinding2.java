package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import me.obteno.io.architecture.todo.leader.TodoManagementViewModel;

public class TodoManagementBinding2 extends TodoManagementBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These seven views have no expressions, so mapBindings places them by id into slots 6 to
        // 12.
        sViewsWithIds.put(R.id.AppBar, 6);
        sViewsWithIds.put(R.id.FilterScrollView, 7);
        sViewsWithIds.put(R.id.TodoCard, 8);
        sViewsWithIds.put(R.id.SearchFilter, 9);
        sViewsWithIds.put(R.id.SearchTagsTitle, 10);
        sViewsWithIds.put(R.id.SearchTagsContainer, 11);
        sViewsWithIds.put(R.id._TagsTitle, 12);
    }

    public final FloatingActionButton floatingButton;

    public final LinearLayout linearLayout;

    /**
     * Created on first need in executeBindings and kept afterwards, then bound again to the
     * current view model on each pass that opens its block.
     */
    public RefreshListener refreshListener;

    public final View.OnClickListener firstClickListener;

    public final View.OnClickListener secondClickListener;

    /**
     * Bit 0x1 marks the list data, 0x2 the loading state, 0x4 the refresh trigger text, 0x8 the
     * view model and 0x10 a full invalidation.
     */
    public long mDirtyFlags = -1L;

    public TodoManagementBinding2(DataBindingComponent bindingComponent, View root) {
        // There are thirteen slots: 0 to 5 come from tagged views, and 6 to 12 come from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public TodoManagementBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves three observed local fields in the base class, matching indexes 0, 1 and
        // 2 used with updateLiveDataRegistration.
        super(bindingComponent, root, 3
                , (com.google.android.material.appbar.AppBarLayout) bindings[8]
                , (android.widget.ImageView) bindings[10]
                , (me.obteno.io.custom.view.IOCheckBox) bindings[1]
                , (android.widget.LinearLayout) bindings[11]
                , (me.obteno.io.custom.view.IOTextView) bindings[12]
                , (me.obteno.io.architecture.common.filter.IOFilterView) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (me.obteno.io.custom.view.IRecyclerView) bindings[4]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
                , (me.obteno.io.custom.view.IOSubToolBarV2View) bindings[6]
                , (me.obteno.io.custom.view.IOTextView) bindings[2]
                );
        this.checkBox.setTag(null);
        this.linearLayout = (android.widget.LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        this.floatingButton = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5];
        this.floatingButton.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        // Id 1 is for the check box and id 2 for the floating button. Both are attached through
        // the debounced adapter on a full invalidation.
        this.firstClickListener = new ClickListeners(this, 1);
        this.secondClickListener = new ClickListeners(this, 2);
        invalidateAll();
    }

    @Override
    public final void onClick(int clickId, View view) {
        // The check box toggles loading and the button requests an edit. A null view model turns
        // either click into a no-op.
        switch(clickId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                me.obteno.io.architecture.todo.leader.TodoManagementViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.toggleLoading();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                me.obteno.io.architecture.todo.leader.TodoManagementViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.requestEdit();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        // Taking and clearing the bits together lets a LiveData emission during this pass schedule
        // another pass, rather than being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData androidxLifecycleLiveDataAndroidxPagingPagedListMeObtenoIoArchitectureTodoModelsTodoWrapperViewModelGetData = null;
        me.obteno.io.architecture.todo.leader.TodoManagementViewModel viewModel = this.mViewModel;
        java.lang.Boolean androidxLifecycleLiveDataJavaLangBooleanValue = null;
        androidx.lifecycle.LiveData viewModelGetRefreshTriggerData = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxAndroidxLifecycleLiveDataJavaLangBooleanValue = false;
        java.lang.String viewModelGetRefreshTriggerDataGetValue = null;
        androidx.paging.PagedList androidxLifecycleLiveDataAndroidxPagingPagedListMeObtenoIoArchitectureTodoModelsTodoWrapperViewModelGetDataGetValue = null;
        androidx.lifecycle.LiveData viewModelGetLoadingLiveData = null;
        RefreshListener viewModelRefreshListener = null;

        // Mask 0x19 combines the list bit, the view model bit and full invalidation. A new view
        // model or a list emission therefore rereads getData().
        if ((dirtyFlags & 0x19L) != 0) {


                if (viewModel != null) {
                    // read viewModel.getData()
                    androidxLifecycleLiveDataAndroidxPagingPagedListMeObtenoIoArchitectureTodoModelsTodoWrapperViewModelGetData = viewModel.getData();
                }
                // Registering at index 0 makes this binding observe the LiveData, and passing null
                // when there is no view model removes that registration. Emissions then arrive in
                // onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, androidxLifecycleLiveDataAndroidxPagingPagedListMeObtenoIoArchitectureTodoModelsTodoWrapperViewModelGetData);


                // getValue() can still be null before the first emission, and in that case null is
                // submitted to the list.
                if (androidxLifecycleLiveDataAndroidxPagingPagedListMeObtenoIoArchitectureTodoModelsTodoWrapperViewModelGetData != null) {
                    // read viewModel.getData().getValue()
                    androidxLifecycleLiveDataAndroidxPagingPagedListMeObtenoIoArchitectureTodoModelsTodoWrapperViewModelGetDataGetValue = (androidx.paging.PagedList) androidxLifecycleLiveDataAndroidxPagingPagedListMeObtenoIoArchitectureTodoModelsTodoWrapperViewModelGetData.getValue();
                }
        }
        // Mask 0x1a covers loading emissions, a new view model and a full invalidation.
        if ((dirtyFlags & 0x1aL) != 0) {


                if (viewModel != null) {
                    // read viewModel.getLoadingLiveData()
                    viewModelGetLoadingLiveData = viewModel.getLoadingState();
                }
                // Index 1 routes emissions to onChangeLoading, which raises bit 0x2.
                updateLiveDataRegistration(1, viewModelGetLoadingLiveData);


                // A null Boolean, or no LiveData at all, is unboxed by safeUnbox to false, so the
                // check box receives false.
                if (viewModelGetLoadingLiveData != null) {
                    // read viewModel.getLoadingLiveData().getValue()
                    androidxLifecycleLiveDataJavaLangBooleanValue = (java.lang.Boolean) viewModelGetLoadingLiveData.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getLoadingLiveData().getValue())
                androidxDatabindingViewDataBindingSafeUnboxAndroidxLifecycleLiveDataJavaLangBooleanValue = androidx.databinding.ViewDataBinding.safeUnbox(androidxLifecycleLiveDataJavaLangBooleanValue);
        }
        // Mask 0x18 has no LiveData bit, because the refresh listener changes only with the view
        // model or a full invalidation.
        if ((dirtyFlags & 0x18L) != 0) {



                // With no view model this block is skipped and viewModelRefreshListener stays
                // null, so the refresh layout's listener is set to null below.
                if (viewModel != null) {
                    // read viewModel::refreshList
                    if (refreshListener == null) {
                        refreshListener = new RefreshListener();
                    }
                    // bind returns the same instance, so repeated passes reuse one listener object
                    // that points at the newest view model.
                    viewModelRefreshListener = refreshListener.bind(viewModel);
                }
        }
        // Mask 0x1c covers refresh trigger emissions, and the String value becomes the empty-state
        // text.
        if ((dirtyFlags & 0x1cL) != 0) {


                if (viewModel != null) {
                    // read viewModel.getRefreshTriggerData()
                    viewModelGetRefreshTriggerData = viewModel.getRefreshTriggerData();
                }
                updateLiveDataRegistration(2, viewModelGetRefreshTriggerData);


                if (viewModelGetRefreshTriggerData != null) {
                    // read viewModel.getRefreshTriggerData().getValue()
                    viewModelGetRefreshTriggerDataGetValue = (java.lang.String) viewModelGetRefreshTriggerData.getValue();
                }
        }
        // These settings never depend on the view model, so they are applied only on a full
        // invalidation. The integer arguments are passed to the adapters as they stand.
        if ((dirtyFlags & 0x10L) != 0) {

            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.checkBox, firstClickListener);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.floatingButton, secondClickListener);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setItemAnimatorType(this.recyclerView, 0);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setRefreshColorScheme(this.refreshLayout, 1);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setCheckBoxChecked(this.checkBox, androidxDatabindingViewDataBindingSafeUnboxAndroidxLifecycleLiveDataJavaLangBooleanValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.submitTodoManagementList(this.recyclerView, androidxLifecycleLiveDataAndroidxPagingPagedListMeObtenoIoArchitectureTodoModelsTodoWrapperViewModelGetDataGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.refreshLayout.setOnRefreshListener(viewModelRefreshListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.emptyText, viewModelGetRefreshTriggerDataGetValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending whenever any bit is set, including a LiveData bit raised since the last
            // pass.
            return false
                    || (mDirtyFlags != 0)
                    ;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x10 alone is enough, because every mask tested in executeBindings
            // includes it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration. Returning true asks the
        // base class to rebind.
        switch (localFieldId) {
            case 0: {
                return onChangeItems((androidx.lifecycle.LiveData) obj, fieldId);
            }
            case 1: {
                return onChangeLoading((androidx.lifecycle.LiveData) obj, fieldId);
            }
            case 2: {
                return onChangeTitle((androidx.lifecycle.LiveData) obj, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeItems(androidx.lifecycle.LiveData Items, int fieldId) {
        // fieldId 0 is the value change reported for the whole LiveData. Any other id is ignored
        // and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLoading(androidx.lifecycle.LiveData Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(androidx.lifecycle.LiveData Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 54 is accepted; every other id returns false.
        switch(variableId) {
            case 54 :
                setViewModel((me.obteno.io.architecture.todo.leader.TodoManagementViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(me.obteno.io.architecture.todo.leader.TodoManagementViewModel ViewModel) {
        // Bit 0x8 is in all four value masks, so replacing the view model rereads and re-registers
        // all three LiveData values and binds the refresh listener again.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    /**
     * Holds the view model for the swipe callback. Only one instance is kept, in the
     * refreshListener field.
     */
    public static class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        public TodoManagementViewModel viewModel;
        public RefreshListener bind(TodoManagementViewModel viewModel ) {
            this.viewModel = viewModel;
            // Returning null for a null view model lets a caller clear the refresh listener
            // instead of installing one that has nothing to call.
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onRefresh() {
            // SwipeRefreshLayout calls this on a swipe. executeBindings installs the listener only
            // after bind has received a non-null view model.
            viewModel.refreshList();
        }
    }
}

/*
 * Binds a search-and-list screen to a BoardSelectViewModel. A Boolean empty-state LiveData drives
 * the content layout and the recycler view, a list LiveData fills the recycler view, and a
 * search-query MutableStateFlow keeps the search box text and the ivRight icon in step. Text typed
 * in the search box is written back into that flow, and a click on ivRight calls clearSearchQuery.
 * onFieldChange, setViewModel and invalidateAll set bits in mDirtyFlags, and executeBindings reads
 * and clears them to pick which views to refresh.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.board.select.BoardSelectViewModel;

/**
 * The viewModel field and views such as ivRight, recyclerView and searchInput come from
 * BoardSelectBinding.
 */
public class BoardSelectBinding2 extends BoardSelectBinding
        implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Id-only views in slots 5 to 8, which the constructor passes to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.selectToolbar, 5);
        sViewsWithIds.put(R.id.appBar, 6);
        sViewsWithIds.put(R.id.headerContainer, 7);
        sViewsWithIds.put(R.id.headerIcon, 8);
    }

    // views
    public final LinearLayout contentLayout;
    public final ConstraintLayout rootLayout;
    // listeners
    public final View.OnClickListener clickCallback;
    // Inverse Binding Event Handlers
    public InverseBindingListener textListener2 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies searchInput's text into the view model's search-query flow, and does nothing
            // if the view model or the flow is null. The new value sets bit 0x4 through
            // onFieldChange, and the next pass sets the same text back on searchInput.
            String value = TextViewBindingAdapter.getTextString(searchInput);
            BoardSelectViewModel viewModel = BoardSelectBinding2.this.viewModel;
            // viewModel.getSearchQuery()
            if (viewModel != null) {
                kotlinx.coroutines.flow.MutableStateFlow searchQuery = viewModel.getSearchQuery();
                if (searchQuery != null) {
                    searchQuery.setValue(value);
                }
            }
        }
    };
    /**
     * Bits: 0x1 empty state, 0x2 list, 0x4 search query, 0x8 view model, 0x10 full refresh. The
     * constructor's invalidateAll leaves only 0x10.
     */
    public long mDirtyFlags = -1L;

    public BoardSelectBinding2(DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 to 4 hold bound views, and 5 to 8 hold the views from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public BoardSelectBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 local fields match the three onFieldChange cases; slot 4 becomes contentLayout and
        // slot 0 becomes rootLayout below.
        super(bindingComponent, root, 3
                , (AppBarLayout) bindings[6]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[2]
                , (me.obteno.io.custom.view.IRecyclerView) bindings[3]
                , (me.obteno.io.custom.view.IOEditText) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (me.obteno.io.custom.view.IOSubToolBarV2View) bindings[5]
        );
        this.ivRight.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[4];
        this.contentLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.searchInput.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback = new ClickListeners(this, 1);
        // invalidate
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean isSuccessful = true;
        // 54 is the id of the viewModel variable
        if (54 == variableId) {
            setViewModel((me.obteno.io.architecture.board.select.BoardSelectViewModel) variable);
        } else {
            isSuccessful = false;
        }
        return isSuccessful;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots as registered in executeBindings: 0 is the empty state, 1 the list and 2 the
        // search query. The query is a StateFlow rather than LiveData but is dispatched the same
        // way.
        switch (localFieldId) {
            case 0:
                return onChangeEmptyState((androidx.lifecycle.LiveData) object
                        , fieldId);
            case 1:
                return onChangeItems(
                        (androidx.lifecycle.LiveData) object
                        , fieldId);
            case 2:
                return onChangeSearchQuery((kotlinx.coroutines.flow.MutableStateFlow) object
                        , fieldId);
        }
        return false;
    }

    private boolean onChangeEmptyState(androidx.lifecycle.LiveData EmptyState
            , int fieldId) {
        // Only fieldId 0, the whole value changing, sets the bit; any other id returns false.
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

    private boolean onChangeItems(androidx.lifecycle.LiveData Items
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

    private boolean onChangeSearchQuery(kotlinx.coroutines.flow.MutableStateFlow SearchQuery
            , int fieldId) {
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
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since every update mask includes 0x10.
            mDirtyFlags = 0x10L;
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

    public void setViewModel(me.obteno.io.architecture.board.select.BoardSelectViewModel ViewModel) {
        // The bit is set after the field, so the next pass reads and re-registers the new model's
        // values.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // viewModel.clearSearchQuery()
        me.obteno.io.architecture.board.select.BoardSelectViewModel viewModel = this.viewModel;
        // onClick ignores sourceId, because clickCallback is the only listener; without a view
        // model the click does nothing.
        if (viewModel != null) {
            viewModel.clearSearchQuery();
        }

    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes made during the pass set new bits and
            // lead to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String searchQueryGet = null;
        androidx.lifecycle.LiveData viewModelEmptyState = null;
        me.obteno.io.architecture.board.select.BoardSelectViewModel viewModel = this.viewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyStateGet = false;
        androidx.lifecycle.LiveData viewModelItems = null;
        java.util.ArrayList viewModelItemsGet = null;
        kotlinx.coroutines.flow.MutableStateFlow viewModelSearchQuery = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x19: empty state, view model or full refresh. A null view model or null value
            // yields false.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getEmptyState()
                        viewModelEmptyState = viewModel.getEmptyState();
                    }
                    updateLiveDataRegistration(0, viewModelEmptyState);


                if (viewModelEmptyState != null) {
                    // read viewModel.getEmptyState().getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyStateGet = ViewDataBinding.safeUnbox((java.lang.Boolean) viewModelEmptyState.getValue());
                }
            }
            // Mask 0x1a: list, view model or full refresh. The value is cast to ArrayList and
            // stays null if absent.
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getListResult()
                        viewModelItems = viewModel.getListResult();
                    }
                    updateLiveDataRegistration(1, viewModelItems);


                if (viewModelItems != null) {
                    // read viewModel.getListResult().getValue()
                    viewModelItemsGet = (java.util.ArrayList) viewModelItems.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getSearchQuery()
                        viewModelSearchQuery = viewModel.getSearchQuery();
                    }
                    // StateFlow slots are registered through ViewDataBindingKtx instead of
                    // updateLiveDataRegistration, and a later emission reaches onFieldChange as
                    // slot 2.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelSearchQuery);


                if (viewModelSearchQuery != null) {
                    // read viewModel.getSearchQuery().getValue()
                    searchQueryGet = (java.lang.String) viewModelSearchQuery.getValue();
                }
            }
        }
        // Example: typing "ab" stores "ab" in the flow and sets bit 0x4. This block then passes
        // "ab" to setVisibleIfNotEmpty for ivRight and sets the same text back on searchInput.
        if ((dirtyFlags & 0x1cL) != 0) {

            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.ivRight, searchQueryGet);
            TextViewBindingAdapter.setText(this.searchInput, searchQueryGet);
        }
        // The click listener and the text watcher are attached only on a full refresh; both read
        // viewModel when they fire, so swapping the model needs no reattachment.
        if ((dirtyFlags & 0x10L) != 0) {

            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.ivRight, this.clickCallback);
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, this.textListener2);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Both views are driven by the same empty-state value, through setVisibleOrGone and
            // setVisibilityInverted respectively.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.contentLayout, androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyStateGet);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibilityInverted(this.recyclerView, androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyStateGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Hands the list, or null when there is none, to the recycler view on a list,
            // view-model or full-refresh change.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.submitListItems(this.recyclerView, viewModelItemsGet);
        }
    }
}

/*
 * Binds the user-search layout to a SearchUserViewModel. Nine LiveData values from the view model
 * drive text, visibility, checked state and the paged result list, and edits in the search field
 * flow back into the view model's search text. Each LiveData is registered in its own slot 0 to 8;
 * a change in slot n reaches onFieldChange, sets bit 1 << n in mDirtyFlags and requests a rebind.
 * executeBindings snapshots the bits, re-reads only the sources whose bits are set, and pushes
 * those values to the views. Bits 0x200 and 0x400 make every source re-read.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import me.obteno.io.architecture.common.search.fragment.SearchUserViewModel;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

/**
 * Implements ClickHandler so the two ClickListeners made in the constructor call back into onClick
 * with numbers 1 and 2.
 */
public class SearchUserFragmentBinding extends SearchUserBinding
        implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 8 is result_layout, the only view found by id. Slots 0 to 7 come from binding tags,
        // so mapBindings needs 9 slots.
        sViewsWithIds.put(R.id.result_layout, 8);
    }
    // views
    public final LinearLayout mboundView0;
    // listeners
    public final View.OnClickListener mCallback2;
    /**
     * In executeBindings, mCallback1 is attached to backButton and mCallback2 to checkBox. onClick
     * maps 1 to applySearch and 2 to toggleContainResign.
     */
    public final View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    public InverseBindingListener searchInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.getSearchText()
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchInput);
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSearchText = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            me.obteno.io.architecture.common.search.fragment.SearchUserViewModel viewModel = mViewModel;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // When the view model or its search text is null, the edit stays only in the view and
            // nothing is queued to retry it.
            if (viewModelJavaLangObjectNull) {


                viewModelSearchText = viewModel.getSearchText();

                boolean viewModelSearchTextJavaLangObjectNull = (viewModelSearchText) != (null);
                if (viewModelSearchTextJavaLangObjectNull) {
                    // If slot 6 is observing this LiveData, the write sets bit 0x40 and the next
                    // pass calls setText with the same string. TextViewBindingAdapter.setText
                    // returns early when the contents match, which stops the round trip from
                    // repeating.
                    viewModelSearchText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public SearchUserFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public SearchUserFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 here is the number of LiveData registration slots. It matches onFieldChange's
        // cases 0 to 8 and the ids given to updateLiveDataRegistration.
        super(bindingComponent, root, 9
            , (android.widget.ImageButton) bindings[3]
            , (me.obteno.io.custom.view.IOCheckBox) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (me.obteno.io.custom.view.IOEditText) bindings[2]
            , (me.obteno.io.custom.view.IOTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (me.obteno.io.custom.view.IOTextView) bindings[6]
            , (me.obteno.io.custom.view.IRecyclerView) bindings[7]
            );
        this.backButton.setTag(null);
        this.checkBox.setTag(null);
        this.searchInput.setTag(null);
        this.searchButton.setTag(null);
        this.filterLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.emptyText.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListeners(this, 2);
        mCallback1 = new ClickListeners(this, 1);
        // Replaces the all-ones initial flag value with 0x400, so the first pass both attaches the
        // listeners and reads all nine LiveData.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Example: 0x400 & 0x601 is 0x400, which is nonzero, so slot 0 is re-read. The same
            // holds for every mask tested in executeBindings, because each one contains 0x400.
            mDirtyFlags = 0x400L;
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 54 matches the id that setViewModel passes to notifyPropertyChanged; other ids return
        // false.
        if (54 == variableId) {
            setViewModel((me.obteno.io.architecture.common.search.fragment.SearchUserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(me.obteno.io.architecture.common.search.fragment.SearchUserViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every source mask from 0x601 to 0x700 contains 0x200, so a new view model re-reads
            // and re-registers all nine LiveData, replacing the observers on the old ones. It does
            // not re-attach the click or text listeners, which read mViewModel when they fire.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and fieldId is 0 for a
        // LiveData change, so case n sets bit 1 << n. Returning true makes the base class request
        // a rebind. Go by slot, not by handler name: slot 2 holds getHasSearchTextLive() and is
        // handled by onChangeViewModelError, which sets 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelHasMore((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelError((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelEmpty((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelContainResign((androidx.lifecycle.LiveData<androidx.paging.PagedList>) object, fieldId);
            case 5 :
                return onChangeViewModelRefreshing((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelQuery((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelKeyword((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        // A slot with no case returns false, so no rebind is requested.
        return false;
    }
    /**
     * Any fieldId other than 0 leaves the flags alone and returns false. The handlers below follow
     * the same pattern and differ only in the bit they set, from 0x2 up to 0x100.
     */
    public final boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasMore(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelError(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmpty(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds the paged list returned by pagedListOf; bit 0x10 drives only the submitList
     * step.
     */
    private boolean onChangeViewModelContainResign(androidx.lifecycle.LiveData<androidx.paging.PagedList> ViewModelContainResign, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(androidx.lifecycle.LiveData<java.lang.String> ViewModelRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 is the search text that searchInputandroidTextAttrChanged also writes, so typing
     * comes back here as bit 0x40.
     */
    private boolean onChangeViewModelQuery(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelQuery, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 is getSearchInputLive(), whose value becomes searchButton's text.
     */
    private boolean onChangeViewModelKeyword(androidx.lifecycle.LiveData<java.lang.String> ViewModelSearchInputLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // Example: a tap on checkBox runs mCallback2, so sourceId is 2 and toggleContainResign is
        // called. With a null view model, either case does nothing.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                me.obteno.io.architecture.common.search.fragment.SearchUserViewModel viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.toggleContainResign();
                }
                break;
            }
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                me.obteno.io.architecture.common.search.fragment.SearchUserViewModel viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.applySearch();
                }
                break;
            }
        }
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so a change arriving mid-pass sets
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every source below comes from the same view model. If it is null, each
        // source is null and every value falls back to false or null.
        SearchUserViewModel viewModel = mViewModel;
        boolean viewModelVisibleContainResignValue;
        boolean viewModelVisibleContainResignLiveValue;
        String viewModelKeywordValue;
        String viewModelSearchTextValue;
        String viewModelSearchMessageValue;
        PagedList viewModelPagedListValue;
        TextView.OnEditorActionListener viewModelEditorActionListener;
        boolean viewModelContainResignValue;
        boolean viewModelCheckBoxVisibleValue;
        boolean viewModelRefreshingValue;
        // 0x7ff covers all eleven bits. The else branch runs only for an empty snapshot, and in
        // that case no view step below matches either.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // The editor action listener comes from a plain getter, not from LiveData, so it is
            // refreshed only when bit 0x200 or 0x400 is set.
            viewModelEditorActionListener = (dirtyFlags & 0x600L) != 0 && viewModel != null ? viewModel.getEditorActionListener() : null;
            if ((dirtyFlags & 0x601L) != 0) {
                // Each block has the same shape, keyed on bit 1 << n plus 0x600. It fetches the
                // LiveData, re-registers it in slot n (replacing the previous observer, or
                // dropping it when the source is null) and reads its current value. safeUnbox
                // turns a null Boolean into false.
                LiveData viewModelVisibleContainResign = viewModel != null ? viewModel.getVisibleContainResign() : null;
                updateLiveDataRegistration(0, viewModelVisibleContainResign);
                viewModelVisibleContainResignValue = safeUnbox(viewModelVisibleContainResign != null ? (Boolean) viewModelVisibleContainResign.getValue() : null);
            } else {
                viewModelVisibleContainResignValue = false;
            }
            if ((dirtyFlags & 0x602L) != 0) {
                LiveData viewModelContainResign = viewModel != null ? viewModel.getContainResign() : null;
                updateLiveDataRegistration(1, viewModelContainResign);
                viewModelContainResignValue = safeUnbox(viewModelContainResign != null ? (Boolean) viewModelContainResign.getValue() : null);
            } else {
                viewModelContainResignValue = false;
            }
            if ((dirtyFlags & 0x604L) != 0) {
                // Example: a change in getHasSearchTextLive() arrives on slot 2 and sets 0x4.
                // Since 0x4 & 0x604 is nonzero, only this block and the checkBox visibility step
                // run. Since 0x4 & 0x601 is 0, the checked state is left untouched.
                LiveData viewModelCheckBoxVisible = viewModel != null ? viewModel.getHasSearchTextLive() : null;
                updateLiveDataRegistration(2, viewModelCheckBoxVisible);
                viewModelCheckBoxVisibleValue = safeUnbox(viewModelCheckBoxVisible != null ? (Boolean) viewModelCheckBoxVisible.getValue() : null);
            } else {
                viewModelCheckBoxVisibleValue = false;
            }
            if ((dirtyFlags & 0x608L) != 0) {
                LiveData viewModelVisibleContainResignLive = viewModel != null ? viewModel.getToolbarVisibleLive() : null;
                updateLiveDataRegistration(3, viewModelVisibleContainResignLive);
                viewModelVisibleContainResignLiveValue = safeUnbox(viewModelVisibleContainResignLive != null ? (Boolean) viewModelVisibleContainResignLive.getValue() : null);
            } else {
                viewModelVisibleContainResignLiveValue = false;
            }
            if ((dirtyFlags & 0x610L) != 0) {
                // pagedListOf can return null. Registering null empties slot 4, so bit 0x10 can no
                // longer be raised, and the list is fetched again only on a pass carrying 0x200 or
                // 0x400.
                LiveData viewModelPagedList = viewModel != null ? pagedListOf(viewModel) : null;
                updateLiveDataRegistration(4, viewModelPagedList);
                viewModelPagedListValue = viewModelPagedList != null ? (PagedList) viewModelPagedList.getValue() : null;
            } else {
                viewModelPagedListValue = null;
            }
            if ((dirtyFlags & 0x620L) != 0) {
                LiveData viewModelSearchMessage = viewModel != null ? viewModel.getSearchMessageLive() : null;
                updateLiveDataRegistration(5, viewModelSearchMessage);
                viewModelSearchMessageValue = viewModelSearchMessage != null ? (String) viewModelSearchMessage.getValue() : null;
            } else {
                viewModelSearchMessageValue = null;
            }
            if ((dirtyFlags & 0x640L) != 0) {
                LiveData viewModelSearchText = viewModel != null ? viewModel.getSearchText() : null;
                updateLiveDataRegistration(6, viewModelSearchText);
                viewModelSearchTextValue = viewModelSearchText != null ? (String) viewModelSearchText.getValue() : null;
            } else {
                viewModelSearchTextValue = null;
            }
            if ((dirtyFlags & 0x680L) != 0) {
                LiveData viewModelRefreshing = viewModel != null ? viewModel.getRefreshingLive() : null;
                updateLiveDataRegistration(7, viewModelRefreshing);
                viewModelRefreshingValue = safeUnbox(viewModelRefreshing != null ? (Boolean) viewModelRefreshing.getValue() : null);
            } else {
                viewModelRefreshingValue = false;
            }
            if ((dirtyFlags & 0x700L) != 0) {
                LiveData viewModelKeyword = viewModel != null ? viewModel.getSearchInputLive() : null;
                updateLiveDataRegistration(8, viewModelKeyword);
                viewModelKeywordValue = viewModelKeyword != null ? (String) viewModelKeyword.getValue() : null;
            } else {
                viewModelKeywordValue = null;
            }
        } else {
            viewModelKeywordValue = null;
            viewModelEditorActionListener = null;
            viewModelPagedListValue = null;
            viewModelSearchMessageValue = null;
            viewModelSearchTextValue = null;
            viewModelCheckBoxVisibleValue = false;
            viewModelContainResignValue = false;
            viewModelVisibleContainResignValue = false;
            viewModelRefreshingValue = false;
            viewModelVisibleContainResignLiveValue = false;
        }
        // Listeners are attached only on the full-invalidate bit: backButton gets mCallback1
        // (applySearch) and checkBox gets mCallback2 (toggleContainResign).
        if ((dirtyFlags & 0x400L) != 0) {
            this.backButton.setOnClickListener(mCallback1);
            this.checkBox.setOnClickListener(mCallback2);
            // The watcher is attached before the setText step below in the same pass, so any text
            // that step changes is reported back through searchInputandroidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, searchInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.checkBox, viewModelCheckBoxVisibleValue);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            ViewBindingAdaptersKt.setCheckBoxChecked(this.checkBox, viewModelVisibleContainResignValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, viewModelSearchTextValue);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            ViewBindingAdaptersKt.setEditorActionListener(this.searchInput, viewModelEditorActionListener);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchButton, viewModelKeywordValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.searchButton, viewModelContainResignValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.filterLayout, viewModelVisibleContainResignLiveValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, viewModelSearchMessageValue);
        }
        // The same boolean drives emptyText through setVisibleOrGone and recyclerView through
        // setVisibilityInverted.
        if ((dirtyFlags & 0x680L) != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.emptyText, viewModelRefreshingValue);
            ViewBindingAdaptersKt.setVisibilityInverted(this.recyclerView, viewModelRefreshingValue);
        }
        // A null list, or an adapter that is not a PagedListAdapter, skips submitList and leaves
        // the adapter's current list in place. The value is not kept, so it is submitted only on
        // the next pass carrying bit 0x10, 0x200 or 0x400.
        if ((dirtyFlags & 0x610L) != 0) {
            // The user list's adapter (SearchUserFragment.UserAdapter, a paged list adapter) is
            // set in the fragment's setupAdapter.
            if (viewModelPagedListValue != null && this.recyclerView.getAdapter() instanceof androidx.paging.PagedListAdapter) {
                ((androidx.paging.PagedListAdapter) this.recyclerView.getAdapter()).submitList(viewModelPagedListValue);
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.visibleContainResign
        flag 1 (0x2L): viewModel.containResign
        flag 2 (0x4L): viewModel.checkBoxVisible
        flag 3 (0x8L): viewModel.visibleContainResignLive
        flag 4 (0x10L): viewModel.pagedList
        flag 5 (0x20L): viewModel.searchMessage
        flag 6 (0x40L): viewModel.searchText
        flag 7 (0x80L): viewModel.refreshing
        flag 8 (0x100L): viewModel.keyword
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/

    /**
     * The view model's paged search result, made when it restores its search item (after the
     * binding gets the view model); null until then.
     */
    private static LiveData pagedListOf(SearchUserViewModel viewModel) {
        // Every RuntimeException from getData() is turned into null, so the caller cannot tell a
        // list not yet made from any other runtime failure.
        try {
            return viewModel.getData();
        } catch (RuntimeException notYet) {
            return null;
        }
    }
}

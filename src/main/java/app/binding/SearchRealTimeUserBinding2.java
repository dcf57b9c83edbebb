/*
 * Binds a real-time search screen to a SearchRealTimeUserViewModel: a search field, a clear button
 * and a paged result list. Setters and LiveData callbacks only OR bits into dirtyFlags and ask for
 * a rebind. executeBindings later takes and clears those bits under the object lock and pushes
 * only the affected values to the views. The query text is two-way: changes to the LiveData are
 * written into searchInput, and edits in searchInput flow back through editTextAttrChanged into
 * the same MutableLiveData. The click listener and the inverse text watcher are attached once, on
 * the full pass that the constructor triggers through invalidateAll.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import callback.ClickListeners;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;

import app.R;
import me.obteno.io.architecture.common.search.fragment.realtime.SearchRealTimeUserViewModel;

/**
 * Unchecked warnings are silenced because onFieldChange casts the untyped observed object back to
 * typed LiveData.
 */
@SuppressWarnings("unchecked")
public class SearchRealTimeUserBinding2 extends SearchRealTimeUserBinding implements ClickListeners.ClickHandler {

    /**
     * A null value means this layout has no included sub-layouts for mapBindings to resolve.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // searchBar has no binding expression, so mapBindings locates it by id and puts it at slot
        // 4 of the bindings array, which the constructor passes on as the LinearLayout.
        sViewsWithIds.put(R.id.searchBar, 4);
    }

    public final android.widget.LinearLayout contentLayout;

    // listeners
    public final View.OnClickListener clickListener;

    @Override
    public final void onClick(int id, View v) {
        // The field is copied to a local so that the null check and the call use the same
        // reference, even if setViewModel runs in between.
        final SearchRealTimeUserViewModel vm = viewModel;
        if (vm != null) {
            vm.clearSearch();
        }
    }

    // listener
    public InverseBindingListener editTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs after each text change in searchInput, because setTextWatcher in
            // executeBindings wires this listener as the after-change callback.
            final String tmp0 = TextViewBindingAdapter.getTextString(searchInput);

            final SearchRealTimeUserViewModel vm0 = viewModel;
            if (null != vm0) {
                final MutableLiveData<String> query = vm0.getSearchQuery();
                if (null != query) {
                    // Writing the value fires the observer registered at local id 0, which sets
                    // bit 1 and rebinds. TextViewBindingAdapter.setText then sees unchanged text
                    // and skips it, so the round trip does not loop.
                    query.setValue(tmp0);
                }
            }
        }
    };

    // dirty flag
    public long dirtyFlags = -1L;

    public SearchRealTimeUserBinding2(DataBindingComponent bindingComponent, View root) {
        // Five slots: indices 0–3 are the views tagged for binding, and index 4 comes from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public SearchRealTimeUserBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields; updateLiveDataRegistration uses ids 0, 1
        // and 2.
        super(bindingComponent, root, 3
                , (android.widget.ImageButton) bindings[2]
                , (android.widget.LinearLayout) bindings[4]
                , (me.obteno.io.custom.view.IOEditText) bindings[1]
                , (me.obteno.io.custom.view.IRecyclerView) bindings[3]
        );

        // The tags that mapBindings used to find these views are cleared, leaving the view tags
        // free for other uses.
        clearButton.setTag(null);
        searchInput.setTag(null);

        contentLayout = (android.widget.LinearLayout) bindings[0];
        contentLayout.setTag(null);

        resultList.setTag(null);

        // Stores this binding on the root view so that a later lookup from the root returns the
        // same instance.
        setRootTag(root);

        // listeners
        clickListener = new ClickListeners(this, 1);
        // invalidate all
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives while the views
        // are being updated sets its bit again and is picked up on the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final SearchRealTimeUserViewModel vm = viewModel;

        boolean clearButtonVisibilityVal = false;
        TextWatcher searchInputTextWatcher = null;
        String searchInputTextValue = null;
        PagedList queryResult = null;

        // Bits: 1 query, 2 network state, 4 result data, 8 view model replaced, 16 full
        // invalidate. Each mask also contains 8 and 16, so a new model or a full pass rereads
        // every value.
        if ((dirtyFlags & 31L) != 0) {
            // read
            final TextWatcher searchTextWatcher = ((dirtyFlags & 24L) != 0 && null != vm ? vm.getSearchTextWatcher() : null);
            searchInputTextWatcher = searchTextWatcher;

            // Example: typing a letter sets only bit 1; 1 & 25 is non-zero, so the query is
            // reread, while 1 & 24, 1 & 26 and 1 & 28 are zero, so the watcher, visibility and
            // list are left alone.
            if ((dirtyFlags & 25L) != 0) {
                // read
                final LiveData<String> SEARCH_DATA = (null != vm ? vm.getSearchQuery() : null);
                // update
                updateLiveDataRegistration(0, SEARCH_DATA);
                // A missing model, LiveData or value all produce null text.
                final String tmp2 = (null != SEARCH_DATA ? (String) SEARCH_DATA.getValue() : null);
                searchInputTextValue = tmp2;
            }

            if ((dirtyFlags & 26L) != 0) {
                // read
                final LiveData<Boolean> visible = (null != vm ? vm.getNetworkState() : null);
                // update
                updateLiveDataRegistration(1, visible);
                final Boolean tmp0 = (null != visible ? (Boolean) visible.getValue() : null);
                // safeUnbox turns a null Boolean into false, so a missing network state counts as
                // false.
                clearButtonVisibilityVal = ViewDataBinding.safeUnbox(tmp0);
            }

            if ((dirtyFlags & 28L) != 0) {
                // read
                final LiveData<? extends PagedList> QUERY_DATA = (null != vm ? vm.getData() : null);
                // update
                updateLiveDataRegistration(2, QUERY_DATA);
                final PagedList tmp1 = (null != QUERY_DATA ? QUERY_DATA.getValue() : null);
                queryResult = tmp1;
            }
        }

        // Bit 16 is set only by invalidateAll, so the click listener and inverse watcher are
        // attached once, on the first full pass.
        if ((dirtyFlags & 16L) != 0) {
            this.clearButton.setOnClickListener(clickListener);
            {
                TextViewBindingAdapter.setTextWatcher(searchInput, null, null, null, editTextAttrChanged);
            }
        }

        if ((dirtyFlags & 26L) != 0) {
            {
                me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.clearButton, clearButtonVisibilityVal);
            }
        }

        if ((dirtyFlags & 25L) != 0) {
            {
                TextViewBindingAdapter.setText(searchInput, searchInputTextValue);
            }
        }

        if ((dirtyFlags & 24L) != 0) {

            {
                me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.addEditTextWatcher(this.searchInput, searchInputTextWatcher);
            }
        }

        // When queryResult is null or the adapter is not a PagedListAdapter, nothing is submitted
        // and the list keeps whatever it already shows.
        if ((dirtyFlags & 28L) != 0) {
            {
                // The paged-list branch of ViewBindingAdapters.submitPagedListByType (that file names the
                // adapters of every screen and stays out of the build with them).
                if (queryResult != null && resultList.getAdapter() instanceof androidx.paging.PagedListAdapter) {
                    ((androidx.paging.PagedListAdapter) resultList.getAdapter()).submitList(queryResult);
                }
            }
        }

    }

    /**
     * Sets the variable value
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller that this binding does not own that
        // variable.
        if (54 == variableId) {
            setViewModel((SearchRealTimeUserViewModel) variable);
            return true;
        }

        return false;
    }

    /**
     * Sets the vm and attempts to bind.
     */
    public void setViewModel(SearchRealTimeUserViewModel viewModel) {
        // Bit 8 makes the next pass reread all three LiveData and the watcher;
        // updateLiveDataRegistration then moves each observer from the old model's LiveData to the
        // new one's, or drops it when the model is null.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 8;
        }

        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match those passed to updateLiveDataRegistration: 0 query, 1 network
        // state, 2 result data. An unknown id returns false and causes no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeSearchQuery((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeModelVisible((LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeModelResults((LiveData<PagedList>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSearchQuery(MutableLiveData<String> modelSearchQuery, int fieldId) {
        // A LiveData observer reports fieldId 0; any other id leaves the flags untouched and
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelVisible(LiveData<Boolean> modelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelResults(LiveData<PagedList> modelResults, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR is enough, because bit 16 is in every mask and
            // forces every value to be reread.
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This also reports true for the initial -1L, until the first pass clears it.
            return dirtyFlags != 0;
        }
    }
}

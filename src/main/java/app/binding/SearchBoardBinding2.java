/*
 * Binds a search-board layout to a SearchBoardViewModel set under variable id 54. Each pass reads
 * the view model's pageQuery LiveData, observes it in local field slot 0 and writes its string
 * into titleText, also setting that view's visibility from the same string. A change to the
 * LiveData value, a new view model or the initial pass each sets one dirty bit, and any of the
 * three re-runs the whole read-and-set path.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.lifecycle.LiveData;

import me.obteno.io.architecture.common.search.fragment.SearchBoardViewModel;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

public class SearchBoardBinding2 extends SearchBoardBinding {

    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 0 and 1, the root layout and titleText, are not listed here; the constructor
        // clears their tags instead.
        sViewsWithIds.put(R.id.searchResultList, 2);
        sViewsWithIds.put(R.id.emptyLayout, 3);
        sViewsWithIds.put(R.id.emptyText, 4);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public SearchBoardBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public SearchBoardBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the pageQuery LiveData registered in slot 0 during executeBindings.
        super(bindingComponent, root, 1
            , (me.obteno.io.custom.view.IOTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (me.obteno.io.custom.view.IOTextView) bindings[4]
            , (me.obteno.io.custom.view.IRecyclerView) bindings[2]
            );
        this.titleText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (54 == variableId) {
            setViewModel((SearchBoardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(SearchBoardViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // OR-ed so that bits already pending, such as a LiveData change, are kept for the next
            // pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(LiveData Data, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means the LiveData value itself changed; returning true lets the binding
            // schedule a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change arriving while the views
            // update sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataGet = null;
        SearchBoardViewModel viewModel = this.viewModel;
        LiveData data = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.pageQuery (the page header: hidden while "0")
                    data = viewModel.getPageQuery();
                }
                // Replaces the observer on slot 0: a new view model with a different LiveData
                // moves the observation there, and null drops it.
                updateLiveDataRegistration(0, data);

                if (data != null) {
                    // read viewModel.data.getValue()
                    dataGet = (java.lang.String) data.getValue();
                }
        }
        // With a null view model or a null value, dataGet stays null and titleText is given null.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, dataGet);
            ViewBindingAdaptersKt.setGoneIfZeroText(this.titleText, dataGet);
        }
    }
    // dirty flag: 0x1 data, 0x2 viewModel, 0x4 initial binding
    public long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a list screen to a ZallaLinViewModel set under variable id 54. Each pass observes the view
 * model's count LiveData in slot 0 and its items LiveData in slot 1. It writes the count string
 * into emptyText, sets that view's visibility from the same string through setVisibleIfNotEmpty,
 * and submits the item list to itemRecyclerView. Swipe-to-refresh reaches viewModel.refresh
 * through a reused RefreshListener, and a click on imageView calls clearSelection. Bits 0x1 and
 * 0x2 track the two LiveData values, while 0x4 (new view model) and 0x8 (initial pass) redo
 * everything.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.zallalin.main.ZallaLinViewModel;

public class ZallaLinBinding3 extends ZallaLinBinding2 implements ClickListeners.ClickHandler {

    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 0 to 4 are not listed; they are the root and the four views whose tags the
        // constructor clears.
        sViewsWithIds.put(R.id.subToolbar, 5);
        sViewsWithIds.put(R.id.toolbarContainer, 6);
        sViewsWithIds.put(R.id.headerImage, 7);
        sViewsWithIds.put(R.id.emptyLayout, 8);
    }
    // views
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.ImageView imageView;
    // listeners
    public final android.view.View.OnClickListener mCallback;
    /**
     * Created on the first pass that has a non-null view model and reused afterwards; only its
     * value changes.
     */
    public RefreshListener mRefreshListener;

    public ZallaLinBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ZallaLinBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: the count LiveData in slot 0 and the items LiveData in slot 1.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (me.obteno.io.custom.view.IRecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (me.obteno.io.custom.view.IOSubToolBarV2View) bindings[5]
            , (me.obteno.io.custom.view.IOTextView) bindings[2]
            , (android.widget.FrameLayout) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[4];
        this.imageView.setTag(null);
        this.itemRecyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        // Id 1 is the only callback, so onClick does not switch on it.
        mCallback = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone triggers a full pass, because every mask below includes it.
                mDirtyFlags = 0x8L;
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
            setViewModel((ZallaLinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ZallaLinViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in masks 0xd, 0xc and 0xe, so a new view model re-reads count and items and
            // rebuilds the refresh listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 maps to bit 0x1 and slot 1 to bit 0x2.
        switch (localFieldId) {
            case 0 :
                return onChangeCountData((LiveData) object, fieldId);
            case 1 :
                return onChangeListData((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCountData(LiveData CountData, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the LiveData value changing; returning true schedules a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeListData(LiveData ListData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String countDataGet = null;
        ZallaLinViewModel viewModel = this.viewModel;
        LiveData countData = null;
        SwipeRefreshLayout.OnRefreshListener viewModelRefreshListener = null;
        LiveData listData = null;
        List listDataGet = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // Mask 0xd: the count changed, the view model changed, or this is the initial pass.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCountLiveData()
                        countData = viewModel.getCountLiveData();
                    }
                    // Moves the slot 0 observer to this LiveData; null drops the earlier one.
                    updateLiveDataRegistration(0, countData);

                    if (countData != null) {
                        // read viewModel.count.getValue()
                        countDataGet = (java.lang.String) countData.getValue();
                    }
            }
            // Mask 0xc leaves out both data bits, so LiveData changes never rebuild the refresh
            // listener.
            if ((dirtyFlags & 0xcL) != 0) {

                    RefreshListener refreshListenerInflate = null;
                if (viewModel != null) {
                    if (mRefreshListener == null) {
                        mRefreshListener = new RefreshListener();
                    }
                    // For a non-null view model, setValue returns the listener itself, so the same
                    // instance is reinstalled with its value swapped.
                    refreshListenerInflate = mRefreshListener.setValue(viewModel);
                }

                // Stays null when the view model is null, which clears the refresh listener on
                // refreshLayout.
                viewModelRefreshListener = refreshListenerInflate;
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getItems()
                        listData = viewModel.getItems();
                    }
                    updateLiveDataRegistration(1, listData);

                    if (listData != null) {
                        // read viewModel.list.getValue()
                        listDataGet = (List) listData.getValue();
                    }
            }
        }
        // Initial pass only: the click listener and animator type 0 are set once per
        // invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
            this.imageView.setOnClickListener(mCallback);
            ViewBindingAdaptersKt.setItemAnimatorType(this.itemRecyclerView, 0);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // listDataGet is null when the view model or its value is null.
            ViewBindingAdaptersKt.submitListItems(this.itemRecyclerView, listDataGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.refreshLayout.setOnRefreshListener(viewModelRefreshListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The text is set before the visibility, and both come from the same count string.
            TextViewBindingAdapter.setText(this.emptyText, countDataGet);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.emptyText, countDataGet);
        }
    }
    // callback impls
    @Override
    public final void onClick(int callbackId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    ZallaLinViewModel viewModel = this.viewModel;

    // Read at click time; with no view model, the click is ignored.
    if (viewModel != null) {
        viewModel.clearSelection();
    }
    }
    // dirty flag: 0x1 count, 0x2 list, 0x4 viewModel, 0x8 initial binding
    public long mDirtyFlags = 0xffffffffffffffffL;

/**
 * Passes the refresh callback on to the view model it holds; executeBindings keeps one instance
 * and swaps its value.
 */
public static class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        public ZallaLinViewModel value;
        @Override
        public void onRefresh() {
            // value is non-null whenever executeBindings installs this instance, since setValue
            // returns null for a null value.
            this.value.refresh();
        }
        public RefreshListener setValue(ZallaLinViewModel value) {
            this.value = value;
            // Returning null for a null value lets the caller install no listener at all.
            return value == null ? null : this;
        }
    }
}

/*
 * Binds a LinearLayout screen to a TAMLeaderMainViewModel. Three LiveData from the view model feed
 * dateSummaryText, targetList and upcomingList, a reused RefreshListener links swipeRefresh to the
 * view model, and clicks on imageView2 call applyFilter. Changes and setViewModel only set bits in
 * mDirtyFlags and request a rebind; executeBindings then takes and clears the bits and updates
 * only the views whose mask matches. Bit 0x1 tracks getTargetListLiveData, 0x2 tracks getData, 0x4
 * tracks getUpcomingTargetsLiveData, 0x8 tracks the view model and 0x10 marks a full invalidation,
 * so each data mask is its own bit plus 0x18.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.tam.leader.main.TAMLeaderMainViewModel;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public class TamLeaderMainBinding2 extends TamLeaderMainBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Created the first time a view model is bound and then reused; each rebind only points it at
     * the current view model.
     */
    public TamLeaderMainBinding2.RefreshListener mRefreshListener;
    // views
    public final LinearLayout mboundView0;
    // variables
    public long mDirtyFlags = -1L;

    // click listener
    public final View.OnClickListener mClickListener;

    static {
        sViewsWithIds = new SparseIntArray();
        // These ids take slots 6 to 12 of the bindings array; lower slots hold the root at 0 and
        // the views found through their binding tags.
        sViewsWithIds.put(R.id.horizontalScroll, 6);
        sViewsWithIds.put(R.id.headerLayout, 7);
        sViewsWithIds.put(R.id.appBar, 8);
        sViewsWithIds.put(R.id.toolbarTitle, 9);
        sViewsWithIds.put(R.id.infoText, 10);
        sViewsWithIds.put(R.id.leadingImage, 11);
        sViewsWithIds.put(R.id.contentLayout, 12);
    }

    public TamLeaderMainBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public TamLeaderMainBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed LiveData fields, local ids 0, 1 and 2 as registered in
        // executeBindings.
        super(bindingComponent, root, 3
            , (AppBarLayout) bindings[8]
            , (ImageView) bindings[11]
            , (IOTextView) bindings[3]
            , (IOTextView) bindings[10]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[7]
            , (ImageView) bindings[1]
            , (HorizontalScrollView) bindings[6]
            , (SwipeRefreshLayout) bindings[4]
            , (IRecyclerView) bindings[5]
            , (IRecyclerView) bindings[2]
            , (IOTextView) bindings[9]
        );
        // Clears the tags mapBindings used to locate these views.
        this.dateSummaryText.setTag(null);
        this.imageView2.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.swipeRefresh.setTag(null);
        this.targetList.setTag(null);
        this.upcomingList.setTag(null);
        setRootTag(root);

        // listeners
        this.mClickListener = new ClickListeners(this, 1);

        // Leaves only bit 0x10, which falls inside every mask in executeBindings, so the first
        // pass sets up and fills every view.
        invalidateAll();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the LiveData from getTargetListLiveData, 1 the one from getData and 2 the
        // one from getUpcomingTargetsLiveData, matching the updateLiveDataRegistration calls
        // below.
        switch (localFieldId) {
            // viewModel.getListItems()
            case 0 :
                return onListChanged((LiveData) object, fieldId);
            // viewModel.getPagedItems()
            case 1 :
                return onPagedListChanged((LiveData) object, fieldId);
            // viewModel.getHeaderText()
            case 2 :
                return onTitleChanged((LiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 54, the view model, is accepted; any other id returns false.
        switch(variableId) {
            // viewModel
            case 54 :
                setViewModel((TAMLeaderMainViewModel) variable);
                return true;
        }
        return false;
    }
    /**
     * Marks bit 0x4, which only the 0x1c mask tests, so just dateSummaryText is refreshed.
     */
    public final boolean onTitleChanged(LiveData LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks bit 0x2, so only targetList gets a new PagedList.
     */
    private boolean onPagedListChanged(LiveData LiveData, int fieldId) {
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
    /**
     * Marks bit 0x1, so only upcomingList is resubmitted.
     */
    public final boolean onListChanged(LiveData LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x8 is in every data mask and in 0x18, so a new view model re-fetches all three LiveData
     * and rebinds the refresh listener.
     */
    public void setViewModel(TAMLeaderMainViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public final void onClick(int flag, View view) {
        // localize variables for thread safety
        TAMLeaderMainViewModel viewModel = this.viewModel;
        // The flag is ignored; mClickListener on imageView2 is the only click listener created
        // here.
        boolean existViewModel = viewModel != null;

        if (existViewModel) {
            viewModel.applyFilter(this.getRoot().getContext());
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so changes arriving mid-pass are kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        List viewModelListItemsValue = null;
        String viewModelHeaderTextValue = null;
        PagedList viewModelPagedItemsValue = null;
        // localize variables for thread safety
        TAMLeaderMainViewModel viewModel = this.viewModel;
        boolean existViewModel = viewModel != null;
        LiveData viewModelListItems = null;
        LiveData viewModelHeaderText = null;
        LiveData viewModelPagedItems = null;
        TamLeaderMainBinding2.RefreshListener viewModelRefreshListener = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x18 is the view model bit plus the full-invalidation bit; with no view model the
            // local listener stays null.
            if ((dirtyFlags & 0x18L) != 0) {
                if(existViewModel) {
                        {
                            if (this.mRefreshListener == null) {
                                this.mRefreshListener = new TamLeaderMainBinding2.RefreshListener();
                            }
                            viewModelRefreshListener = this.mRefreshListener.bind(viewModel);
                        }
                }
            }
                // For example, a change to the target-list LiveData gives flags 0x1: 0x19 matches,
                // 0x1a and 0x1c do not, so only upcomingList is refreshed.
                if ((dirtyFlags & 0x19L) != 0) {

                        if (existViewModel) {
                            viewModelListItems = viewModel.getTargetListLiveData();
                        }
                    this.updateLiveDataRegistration(0, viewModelListItems);

                        if (viewModelListItems != null) {
                            // Unchecked cast: the LiveData must hold a List, otherwise this throws
                            // ClassCastException. The value reaches upcomingList, not targetList.
                            viewModelListItemsValue = (List) viewModelListItems.getValue();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (existViewModel) {
                            viewModelPagedItems = viewModel.getData();
                        }
                    this.updateLiveDataRegistration(1, viewModelPagedItems);

                        if (viewModelPagedItems != null) {
                            // The PagedList from getData goes to targetList through
                            // submitTamLeaderMainList.
                            viewModelPagedItemsValue = (PagedList) viewModelPagedItems.getValue();
                        }
                }
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (existViewModel) {
                            viewModelHeaderText = viewModel.getUpcomingTargetsLiveData();
                        }
                    this.updateLiveDataRegistration(2, viewModelHeaderText);

                        if (viewModelHeaderText != null) {
                            // The String from getUpcomingTargetsLiveData becomes dateSummaryText's
                            // text; a null LiveData leaves it null.
                            viewModelHeaderTextValue = (String) viewModelHeaderText.getValue();
                        }
                }
        }

        if ((dirtyFlags & 0x1cL) != 0) {
                TextViewBindingAdapter.setText(this.dateSummaryText, viewModelHeaderTextValue);
        }
        // 0x10 is only set by invalidateAll, so the one-time view setup runs on a full rebind
        if ((dirtyFlags & 0x10L) != 0) {
                this.imageView2.setOnClickListener(mClickListener);
                // The numeric arguments here and below are passed to the adapters unchanged; the
                // two lists get different animator types.
                ViewBindingAdaptersKt.setRefreshColorScheme(this.swipeRefresh, 0);
            ViewBindingAdaptersKt.setItemAnimatorType(this.targetList, 0);
            ViewBindingAdaptersKt.setItemAnimatorType(this.upcomingList, 1);
                ViewBindingAdaptersKt.attachSnapHelper(this.upcomingList, true);
        }
        if ((dirtyFlags & 0x18L) != 0) {
                // With no view model this sets a null listener, removing any listener from an
                // earlier view model.
                this.swipeRefresh.setOnRefreshListener(viewModelRefreshListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                ViewBindingAdaptersKt.submitTamLeaderMainList(this.targetList, viewModelPagedItemsValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
                ViewBindingAdaptersKt.submitListItems(this.upcomingList, viewModelListItemsValue);
        }
    }

    /**
     * Holds the view model for swipeRefresh; one instance is reused across rebinds so a new
     * listener is not allocated each time.
     */
    public static class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        public TAMLeaderMainViewModel mViewModel;

        @Override
        public void onRefresh() {
            // Reached only after bind got a non-null view model, because executeBindings calls
            // bind only when a view model exists.
            mViewModel.invalidatePagedTargets();
        }
        // returns null when there is no view model, so no refresh listener gets attached
        public TamLeaderMainBinding2.RefreshListener bind(TAMLeaderMainViewModel value) {
            this.mViewModel = value;
            return value == null ? null : this;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                // Any set bit, including the 0x10 left by invalidateAll, means a pass is still
                // owed.
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, since 0x10 alone selects every block in
                // executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
}

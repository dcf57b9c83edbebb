/*
 * Drives a paged report screen from an LGRSimpleViewModel. Its list LiveData feeds the recycler
 * view and its network-state LiveData feeds a text view, a swipe refresh resets the paged list,
 * and tapping an image calls onRetry. setViewModel sets bit 4, changes from the two observed
 * LiveData set bits 1 and 2, and invalidateAll sets bit 8. executeBindings takes and clears those
 * bits under the lock, re-reads and re-registers only the LiveData whose bit, the view-model bit
 * or the full-rebind bit is set, and then updates the matching views. The click listener and the
 * other one-time setup run only on a bit-8 pass.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.legoreport.simple.LGRSimpleViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public class LgrReportBinding extends LegoReportSimpleBinding implements ClickListeners.ClickHandler {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // These ids take slots 5 to 12 of the 13-slot bindings array; slots 0 to 4 hold the views
        // the constructor sets up.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.horizontalScrollView, 6);
        sViewsWithIds.put(R.id.topLayout, 7);
        sViewsWithIds.put(R.id.appBarLayout, 8);
        sViewsWithIds.put(R.id.headerLayout, 9);
        sViewsWithIds.put(R.id.placeholderLayout, 10);
        sViewsWithIds.put(R.id.placeholderImage, 11);
        sViewsWithIds.put(R.id.placeholderContent, 12);
    }
    // views
    public final LinearLayout rootLayout;
    /**
     * A single listener, attached only to imageView2, which sends each tap to onClick.
     */
    public final View.OnClickListener mClickListener;
    /**
     * Created the first time a rebind sees a view model and then reused, rebound to each new view
     * model.
     */
    public LgrRefreshListener mRefreshListener;
    public long mDirtyFlags = -1L;

    public LgrReportBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public LgrReportBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (AppBarLayout) bindings[8]
                , (ImageView) bindings[11]
                , (LinearLayout) bindings[12], (LinearLayout) bindings[7]
                , (ImageView) bindings[1]
                , (HorizontalScrollView) bindings[6]
                , (ConstraintLayout) bindings[9]
                , (IRecyclerView) bindings[4]
                , (SwipeRefreshLayout) bindings[3]
                , (IOSubToolBarV2View) bindings[5]
                , (IOTextView) bindings[2]
                , (FrameLayout) bindings[10]
        );
        this.imageView2.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new ClickListeners(this, 1);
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
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    /**
     * Slot 0 is the list LiveData registered in executeBindings. Only fieldId 0 marks it dirty;
     * any other id is reported as unhandled.
     */
    private boolean onChangeListData(LiveData ListData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeNetworkStateData(LiveData NetworkStateData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Routes by the slot number given to updateLiveDataRegistration: 0 is the list data and 1 the
     * network state. Any other slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeListData((LiveData) object, fieldId);
            case 1:
                return onChangeNetworkStateData((LiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (54 == variableId) {
            setViewModel((LGRSimpleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(LGRSimpleViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // viewModel
        LGRSimpleViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // A tap before a view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onRetry();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        LGRSimpleViewModel viewModel = this.viewModel;
        String viewModelMessageGetValue = null;
        PagedList viewModelPagedItemsGetValue = null;
        LgrRefreshListener viewModelRefreshListener;

        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xc is the view-model bit or a full rebind. Without a view model the listener
            // stays null, and that null then clears the swipe layout's listener below.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                LgrRefreshListener refreshListener = this.mRefreshListener;
                if (refreshListener == null) {
                    refreshListener = new LgrRefreshListener();
                    this.mRefreshListener = refreshListener;
                }
                viewModelRefreshListener = refreshListener.bindTo(viewModel);
            } else {
                viewModelRefreshListener = null;
            }
            // Mask 0xd is list bit 1, view-model bit 4 or full-rebind bit 8. Example: when the
            // list LiveData emits, onChangeListData sets bit 1, so only this block and the submit
            // below run, leaving the refresh listener and the message alone.
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData viewModelPagedItems;
                if (viewModel != null) {
                    viewModelPagedItems = viewModel.getData();
                } else {
                    viewModelPagedItems = null;
                }
                // Registering null when there is no view model drops the old observation in slot
                // 0, so an earlier model's list no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelPagedItems);
                if (viewModelPagedItems != null) {
                    viewModelPagedItemsGetValue = (PagedList) viewModelPagedItems.getValue();
                } else {
                    viewModelPagedItemsGetValue = null;
                }
            } else {
                viewModelPagedItemsGetValue = null;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData viewModelMessage;
                if (viewModel != null) {
                    viewModelMessage = viewModel.getNetworkState();
                } else {
                    viewModelMessage = null;
                }
                // If the LiveData or its value is null, the message stays null and setText
                // receives null.
                updateLiveDataRegistration(1, viewModelMessage);
                if (viewModelMessage != null) {
                    viewModelMessageGetValue = (String) viewModelMessage.getValue();
                }
            }
        } else {
            viewModelMessageGetValue = null;
            viewModelRefreshListener = null;
        }
        // Bit 8 is set only by invalidateAll, so these three calls run on the first bind and on
        // later full rebinds, never on ordinary data changes.
        if ((dirtyFlags & 0x8L) != 0) {
            this.imageView2.setOnClickListener(mClickListener);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setItemAnimatorType(this.recyclerView, 0);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setRefreshColorScheme(this.swipeRefreshLayout, 0);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.submitLgReportList(this.recyclerView, viewModelPagedItemsGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.swipeRefreshLayout.setOnRefreshListener(viewModelRefreshListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewModelMessageGetValue);
        }
    }

    /**
     * Holds the view model it was last bound to. onRefresh calls resetPagedList on it without a
     * null check, and executeBindings binds it only when the view model is non-null.
     */
    public static class LgrRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        public LGRSimpleViewModel viewModel;

        /**
         * The field is overwritten even for null. The null return lets a caller hand a null
         * listener to the swipe layout.
         */
        public LgrRefreshListener bindTo(LGRSimpleViewModel viewModel) {
            this.viewModel = viewModel;
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onRefresh() {
            viewModel.resetPagedList();
        }
    }
}

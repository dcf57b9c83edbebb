/*
 * Binds a report list screen to an LGRMyReportViewModel. A page-key string drives a row's
 * visibility and a formatted title, a paged list feeds reportList, and pull-to-refresh calls back
 * into the view model. setViewModel and the LiveData callbacks OR bits into mDirtyFlags, and
 * executeBindings clears them under the lock and refreshes only the views whose masks match. The
 * refresh callback is one cached ReportRefreshListener that is re-pointed at whichever view model
 * is bound.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.legoreport.main.LGRMyReportViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import app.text.AppUtils;

public class LGRMyReportBinding extends LegoReportBinding4 {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerLayout, 5);
        sViewsWithIds.put(R.id.appbarView, 6);
        sViewsWithIds.put(R.id.reportPageLayer, 7);
        sViewsWithIds.put(R.id.bannerContainer, 8);
        sViewsWithIds.put(R.id.indicatorContainer, 9);
    }

    /**
     * Created on the first bind that has a view model and then reused; later binds only swap the
     * view model it holds.
     */
    @Nullable
    public ReportRefreshListener refreshListener;
    /**
     * Starts with all bits set until the constructor's invalidateAll narrows it to 0x8.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView0;
    public final LinearLayout mboundView1;

    public LGRMyReportBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 10 slots: 0 and 1 are the two LinearLayouts kept here, 2 to 4 are
        // titleText, refreshLayout and reportList, and 5 to 9 are the views mapped through
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public LGRMyReportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 LiveData observer slots: 0 holds pageKey and 1 holds data.
        super(bindingComponent, root, 2
            , (AppBarLayout) bindings[6]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[9]
            , (IRecyclerView) bindings[4]
            , (SwipeRefreshLayout) bindings[3]
            , (IOSubToolBarV2View) bindings[5]
            , (IOTextView) bindings[2]
            , (FrameLayout) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.reportList.setTag(null);
        this.refreshLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone runs every view update, because each mask in executeBindings contains
                // it (0xf, 0xd, 0xc, 0xe and the 0x8-only block).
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 54 is accepted. Other ids return false.
        if (54 == variableId) {
            setViewModel((LGRMyReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable LGRMyReportViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is part of 0xd, 0xc and 0xe, so a new view model re-reads pageKey and data and
            // rebinds the refresh listener. The 0x8-only styling block does not run again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 (pageKey) sets 0x1. Slot 1, registered with data, goes through
        // onChangeRefreshingState and sets 0x2. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangePageKey((LiveData) object, fieldId);
            case 1 :
                return onChangeRefreshingState((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangePageKey(LiveData PageKey, int fieldId) {
        // Only fieldId 0, a LiveData value change, marks the slot dirty and returns true so that a
        // rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefreshingState(LiveData RefreshingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step keeps changes that arrive during this pass
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PagedList viewModelDataGetValue = null;
        String viewModelPageKeyGetValue = null;
        String viewModelPageKeyGetValueAppUtilsFormatNumberString = null;
        LGRMyReportViewModel viewModel = this.mViewModel;
        LiveData viewModelData = null;
        ReportRefreshListener viewModelRefreshListener = null;
        LiveData viewModelPageKey = null;

        // For example, a data change alone gives 0x2. Only 0xe matches, so pageKey is not re-read,
        // the listener is not touched, and only submitLgReportList runs.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pageKey
                        viewModelPageKey = viewModel.getPageKey();
                    }
                    // Registering with a null LiveData drops any observer that slot 0 held before.
                    updateLiveDataRegistration(0, viewModelPageKey);


                    if (viewModelPageKey != null) {
                        // read viewModel.pageKey.getValue()
                        viewModelPageKeyGetValue = (String) viewModelPageKey.getValue();
                    }


                    // read AppUtils.formatNumberString(viewModel.pageKey.getValue())
                    viewModelPageKeyGetValueAppUtilsFormatNumberString = AppUtils.formatNumberString(viewModelPageKeyGetValue);
            }

            if ((dirtyFlags & 0xcL) != 0) {


                    if (viewModel != null) {
                        // bind the cached refresh listener to viewModel
                        ReportRefreshListener listener = this.refreshListener;
                        // The listener is built once and kept across rebinds, so refreshLayout is
                        // given the same instance each time a view model is present.
                        if (listener == null) {
                            listener = new ReportRefreshListener();
                            this.refreshListener = listener;
                        }
                        // setValue returns the listener itself for a non-null view model.
                        viewModelRefreshListener = listener.setValue(viewModel);
                    }
            }

            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.data
                    viewModelData = viewModel.getData();
                }
                updateLiveDataRegistration(1, viewModelData);


                if (viewModelData != null) {
                    // read viewModel.data.getValue()
                    viewModelDataGetValue = (PagedList) viewModelData.getValue();
                }
            }
        }
            if ((dirtyFlags & 0xdL) != 0) {

                // setGoneIfZeroText receives the raw page key, while titleText receives the
                // formatted string.
                ViewBindingAdaptersKt.setGoneIfZeroText(this.mboundView1, viewModelPageKeyGetValue);
                TextViewBindingAdapter.setText(this.titleText, viewModelPageKeyGetValueAppUtilsFormatNumberString);
            }
            // Only the initial bind sets the item animator type and the refresh colour scheme,
            // both with 0; setting a new view model does not repeat them.
            if ((dirtyFlags & 0x8L) != 0) {

                ViewBindingAdaptersKt.setItemAnimatorType(this.reportList, 0);
                ViewBindingAdaptersKt.setRefreshColorScheme(this.refreshLayout, 0);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                // The PagedList is passed through even when it is null.
                ViewBindingAdaptersKt.submitLgReportList(this.reportList, viewModelDataGetValue);
            }
            if ((dirtyFlags & 0xcL) != 0) {

                // With no view model the listener block is skipped, so null is set here and
                // pull-to-refresh has no callback.
                this.refreshLayout.setOnRefreshListener(viewModelRefreshListener);
            }
    }
    /**
     * Adapts SwipeRefreshLayout's refresh callback to the refresh() method of the view model it
     * currently holds.
     */
    public static class ReportRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        public LGRMyReportViewModel value;
        public ReportRefreshListener setValue(LGRMyReportViewModel value) {
            this.value = value;
            // Returns null for a null view model so the caller installs no listener; otherwise it
            // returns this, which lets the cached instance be reused.
            return value == null ? null : this;
        }
        @Override
        public void onRefresh() {
            // Reads the field at call time, so it always refreshes the view model set most
            // recently.
            this.value.refresh();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.pageKey
        flag 1 (0x2L): viewModel.data
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): initial binding
    flag mapping end*/
}

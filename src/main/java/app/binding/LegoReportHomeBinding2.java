/*
 * Keeps the report home screen's views in step with an LGRHomeViewModel. Calling setViewModel, or
 * a change in any of four observed LiveData values, sets a bit in dirtyFlags and asks for a
 * rebind. executeBindings then takes and clears those bits under the instance lock, re-reads and
 * re-registers only the LiveData the bits name, and pushes the values into the header, title,
 * report list, swipe-refresh layout and empty-state text. Bit 0x20, set by invalidateAll, also
 * installs the item animator, the refresh colors and the click listener. A click on the
 * empty-state text and a swipe-to-refresh gesture both call back into the view model.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.text.AppUtils;
import me.obteno.io.architecture.common.filter.IOFilterView;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.legoreport.main.LGRHomeViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

/**
 * Implements ClickListeners.ClickHandler so the listener built in the constructor can hand clicks
 * back to onClick.
 */
public class LegoReportHomeBinding2 extends LegoReportHomeBinding implements ClickListeners.ClickHandler {

    // views
    public final LinearLayout containerLayout;
    /**
     * Filled from slot 2 of the view array; setGoneIfZeroText shows or hides it from the raw
     * report count.
     */
    public final LinearLayout headerLayout;

    // event listeners
    public final View.OnClickListener clickHandler;
    /**
     * Created on the first pass that has a view model and then reused; attach points it at the
     * current view model on each pass that carries bit 0x10 or 0x20.
     */
    public RefreshHandler refreshHandler;

    /**
     * Bit set of pending updates: 0x1 status name, 0x2 report list, 0x4 report count, 0x8
     * template-selected flag (bit n matches LiveData registration id n), 0x10 new view model, 0x20
     * full invalidate. The constructor's invalidateAll call replaces the -1 start value with 32.
     */
    public long dirtyFlags = -1L;

    public LegoReportHomeBinding2(DataBindingComponent bindingComponent, View view) {
        // Asks mapBindings for a 12-slot array of the layout's views, with viewIdMap supplying
        // slots 6 to 11, then passes it to the main constructor.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, includes, viewIdMap));
    }

    public LegoReportHomeBinding2(DataBindingComponent bindingComponent, View view, Object[] bvs) {
        // The 4 is the number of LiveData registration ids (0 to 3) that executeBindings uses.
        // Each cast must match what mapBindings put in that slot, or a ClassCastException is
        // thrown here.
        super(bindingComponent, view, 4
                , (AppBarLayout) bvs[8]
                , (ImageView) bvs[10]
                , (LinearLayout) bvs[11]
                , (IOFilterView) bvs[7]
                , (IRecyclerView) bvs[5]
                , (SwipeRefreshLayout) bvs[4]
                , (IOTextView) bvs[1]
                , (IOSubToolBarV2View) bvs[6]
                , (IOTextView) bvs[3]
                , (FrameLayout) bvs[9]
        );

        this.containerLayout = (LinearLayout) bvs[0];
        this.containerLayout.setTag(null);

        this.headerLayout = (LinearLayout) bvs[2];
        this.headerLayout.setTag(null);

        this.listReports.setTag(null);
        this.refreshLayout.setTag(null);
        this.textEmpty.setTag(null);
        this.textTitle.setTag(null);

        // Tags the root view with this binding so the binding can be looked up from the view
        // later.
        setRootTag(view);
        // The source id 1 reaches onClick, which ignores it and treats every click the same.
        this.clickHandler = new ClickListeners(this, 1);
        // Schedules the first full pass; without it no listener, list or text is set until some
        // LiveData changes.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking the bits and zeroing them in one locked step means a change that arrives
            // while the views are being written sets a fresh bit for the next pass rather than
            // being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        PagedList lgReports = null;
        String statsText = null;
        String count = null;

        String title = null;
        boolean isEmptyListVisible = false;

        // ui events
        RefreshHandler refreshListener = null;

        // viewmodel
        LGRHomeViewModel viewModel = this.viewModel;
        // Values are read first and written to views afterwards. A variable whose block is skipped
        // keeps its null or false default, but every write is guarded by the same mask as its
        // read, so no view gets a default it did not ask for.
        if ((dirtyFlags & 0x3fL) != 0) {

            // With a null view model, refreshListener stays null and the refresh layout's listener
            // is cleared further down.
            if ((dirtyFlags & 0x30) != 0 && viewModel != null) {
                if (refreshHandler == null) {
                    refreshHandler = new RefreshHandler();
                }
                // attach returns the handler itself here because viewModel is known to be
                // non-null.
                refreshListener = refreshHandler.attach(viewModel);
            }

            // Example: onChangeTitle sets 0x1, so a pass with flags 0x01 runs only this read and
            // the textEmpty text write.
            if ((dirtyFlags & 0x31) != 0) {
                LiveData statusData = viewModel != null
                        ? viewModel.getStatusNameLiveData()
                        : null;
                // Registration id 0 ties this LiveData to onFieldChange source 0. Passing null, as
                // happens when there is no view model, drops the old observation.
                updateLiveDataRegistration(0, statusData);
                title = statusData != null
                        ? (String) statusData.getValue()
                        : null;
            }

            if ((dirtyFlags & 0x32) != 0) {
                // viewModel?.data
                LiveData list = viewModel != null
                        ? viewModel.getData()
                        : null;
                updateLiveDataRegistration(1, list);
                lgReports = list != null
                        ? (PagedList) list.getValue()
                        : null;
            }
            if ((dirtyFlags & 0x34) != 0) {

                LiveData statusData = viewModel != null
                        ? viewModel.getReportCountLiveData()
                        : null;
                updateLiveDataRegistration(2, statusData);
                count = statusData != null
                        ? (String) statusData.getValue()
                        : null;

                // The raw count string is kept for the header's visibility check, while this
                // formatted copy becomes the title text.
                statsText = AppUtils.formatNumberString(count);
            }
            if ((dirtyFlags & 0x38) != 0) {
                LiveData reportSelected = viewModel != null
                        ? viewModel.getTemplateSelectedLiveData()
                        : null;

                updateLiveDataRegistration(3, reportSelected);
                // safeUnbox turns a null Boolean into false, so the empty-state text stays hidden
                // until the view model reports true.
                isEmptyListVisible = ViewDataBinding.safeUnbox(reportSelected != null
                        ? (Boolean) reportSelected.getValue()
                        : null);
            }

        }
        if ((dirtyFlags & 0x34L) != 0) {
            ViewBindingAdaptersKt.setGoneIfZeroText(this.headerLayout, count);
            TextViewBindingAdapter.setText(this.textTitle, statsText);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // These run only on the 0x20 pass from invalidateAll; the 0x10 set by setViewModel
            // does not repeat them.
            ViewBindingAdaptersKt.setItemAnimatorType(this.listReports, 0);
            ViewBindingAdaptersKt.setRefreshColorScheme(this.refreshLayout, 0);
            this.textEmpty.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            ViewBindingAdaptersKt.submitLgReportList(this.listReports, lgReports);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // A null refreshListener clears any earlier listener, so a swipe does nothing while no
            // view model is set.
            this.refreshLayout.setOnRefreshListener(refreshListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.textEmpty, title);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.textEmpty, isEmptyListVisible);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        LGRHomeViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.loadSelectedTemplates();
        }
    }


    //region --- invalidates

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x20 is part of every mask in executeBindings, so the next
            // pass redoes every block and the other bits add nothing.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int sourceId, Object observable, int fieldId) {
        // Each case sets bit 1 << sourceId, matching the id given to updateLiveDataRegistration.
        // Returning true makes the binding schedule a rebind; an unknown source returns false.
        switch (sourceId) {
            case 0:
                return onChangeTitle((LiveData) observable, fieldId);
            case 1:
                return onChangeList((LiveData) observable, fieldId);
            case 2:
                return onChangeSubtitle((LiveData) observable, fieldId);
            case 3 :
                return onChangeRefreshing((LiveData) observable, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(LiveData observable, int fieldId) {
        // Only field id 0 counts as a change; any other id returns false and leaves the flags
        // untouched.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeList(LiveData observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(LiveData observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeRefreshing(LiveData observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int sourceId, Object variable) {
        // Only variable id 54 is accepted, the same id announced by notifyPropertyChanged in
        // setViewModel. Any other id returns false.
        if (54 == sourceId) {
            setViewModel((LGRHomeViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(LGRHomeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 lies inside every per-value mask (0x30, 0x31, 0x32, 0x34, 0x38), so all four
            // LiveData values are re-read and re-registered against the new view model. It is not
            // in the 0x20-only block.
            dirtyFlags |= 0x10;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    //endregion

    //region --- static binding ids

    public final static ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps view ids to their slots in the array mapBindings fills, matching the bvs indices the
     * constructor reads; for example, appBarLayout goes to slot 8.
     */
    public final static SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.subToolbar, 6);
        viewIdMap.put(R.id.filterView, 7);
        viewIdMap.put(R.id.appBarLayout, 8);
        viewIdMap.put(R.id.frameContainer, 9);
        viewIdMap.put(R.id.imageIcon, 10);
        viewIdMap.put(R.id.layoutContent, 11);
    }
    //endregion

    //region --- #inner - refresh listener

    public static class RefreshHandler implements SwipeRefreshLayout.OnRefreshListener {
        public LGRHomeViewModel viewModel;

        /**
         * Stores the view model even when it is null, but then returns null, so the result can be
         * set directly as the refresh listener.
         */
        public RefreshHandler attach(LGRHomeViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel != null ? this : null;
        }

        @Override
        public void onRefresh() {
            // Each swipe calls resetReportFilter on the view model stored by the last attach.
            viewModel.resetReportFilter();
        }
    }
    //endregion
}

package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.place.detail.sub.PlaceDetailVisitHistoryViewModel;
import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IRecyclerView;

/**
 * Binding of the workplace visit history dialog (layout zz_place_detail_visit_history,
 * FragmentIds.PLACE_DETAIL_VISIT_HISTORY): the views are looked up by id (the filter chips' row by
 * its tag); the view model's paged visit histories are handed to the list's adapter, and pulling
 * the list to refresh asks the view model to refresh (the dialog clears the filters and loads
 * again; it stops the spinner once the load ends). The paged list exists once the dialog has initialized the view model, which it does
 * in setupLayout, before the first frame runs these bindings.
 * Dirty bits: 0x1 the paged list, 0x2 the view model, 0x4 full invalidate.
 */
public class PlaceDetailVisitHistoryBindingImpl extends PlaceDetailVisitHistoryBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.appBar, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.icon, 7);
        sViewsWithIds.put(R.id.layout, 8);
    }

    private long mDirtyFlags = -1L;

    public PlaceDetailVisitHistoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private PlaceDetailVisitHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (IOSubToolBarV2View) bindings[1]
                , (AppBarLayout) bindings[2]
                , (HorizontalScrollView) bindings[3]
                , (LinearLayout) bindings[4]
                , (SwipeRefreshLayout) bindings[5]
                , (IRecyclerView) bindings[6]
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[8]);
        ((View) bindings[0]).setTag(null);
        // the filter chips' row is found by its tag (binding_4)
        this.layoutSecond.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 54 is the binding id of the viewModel variable
        if (54 == variableId) {
            setViewModel((PlaceDetailVisitHistoryViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PlaceDetailVisitHistoryViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change of the paged list's value (field 0 of local slot 0) marks it dirty.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final PlaceDetailVisitHistoryViewModel viewModel = this.mViewModel;

        if ((dirtyFlags & 0x6L) != 0) {
            this.refreshLayout.setOnRefreshListener(viewModel == null ? null : viewModel::refresh);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<PagedList<Object>> data = viewModel != null ? viewModel.data : null;
            updateLiveDataRegistration(0, data);
            PagedList<Object> list = data != null ? data.getValue() : null;
            ViewBindingAdaptersKt.submitListItems(this.recyclerView, (List<Object>) (List<?>) list);
        }
    }
}

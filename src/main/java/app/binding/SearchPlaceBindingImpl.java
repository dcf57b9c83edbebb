package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;

import me.obteno.io.architecture.common.search.fragment.SearchPlaceViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

/**
 * Binding of the place search page (layout fragment_search_place): the view model's paged places
 * (viewModel.data) go to the place list's adapter. Dirty bits: 0x1 the paged list, 0x2 the view
 * model, 0x4 a full rebind.
 */
public class SearchPlaceBindingImpl extends SearchPlaceBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = null;

    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView0;

    public SearchPlaceBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public SearchPlaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageButton) bindings[2]
            , (LinearLayout) bindings[4]
            , (IOEditText) bindings[3]
            , (IOTextView) bindings[5]
            , (LinearLayout) bindings[1]
            , (IRecyclerView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.backButton.setTag(null);
        this.contentLayout.setTag(null);
        this.searchInput.setTag(null);
        this.emptyText.setTag(null);
        this.headerLayout.setTag(null);
        this.placeList.setTag(null);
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
    public boolean setVariable(int variableId, Object variable) {
        // 54 is the generated id of the viewModel variable.
        if (54 == variableId) {
            setViewModel((SearchPlaceViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(SearchPlaceViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        SearchPlaceViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<PagedList<Object>> data = null;
            // The paged list is made when the view model restores its search item
            // (KotlinBaseFragment.onActivityCreated), before the first frame binds.
            if (viewModel != null && placesReady(viewModel)) {
                data = viewModel.getData();
            }
            updateLiveDataRegistration(0, data);
            PagedList<Object> list = data != null ? data.getValue() : null;
            // The place list's adapter (SearchPlaceFragment.PlaceAdapter, a paged list adapter) is
            // set in setupAdapter, before the first frame binds.
            if (list != null && this.placeList.getAdapter() instanceof PagedListAdapter) {
                ((PagedListAdapter<Object, ?>) this.placeList.getAdapter()).submitList(list);
            }
        }
    }

    /** Whether the view model's lateinit paged list has been made. */
    private static boolean placesReady(SearchPlaceViewModel viewModel) {
        try {
            viewModel.getData();
            return true;
        } catch (RuntimeException notYet) {
            return false;
        }
    }
}

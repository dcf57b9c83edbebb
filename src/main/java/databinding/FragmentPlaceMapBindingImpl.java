package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import me.obteno.io.architecture.common.view.IOMapViewV2;
import me.obteno.io.architecture.place.PlacesViewModel;
import me.obteno.io.architecture.place.map.PlaceMapViewModel;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.cps.R;

/**
 * The map page's binding: the views are looked up by id; the view model's top items and a tapped
 * group's workplaces go to the two lists' adapters (set by the fragment).
 */
public class FragmentPlaceMapBindingImpl extends FragmentPlaceMapBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.mapView, 1);
        sViewsWithIds.put(R.id.recyclerViewTopList, 2);
        sViewsWithIds.put(R.id.bottom, 3);
        sViewsWithIds.put(R.id.cardItem, 4);
        sViewsWithIds.put(R.id.buttonStar, 5);
        sViewsWithIds.put(R.id.workplaceThumbnailIV, 6);
        sViewsWithIds.put(R.id.workplaceNameTV, 7);
        sViewsWithIds.put(R.id.workplaceCodeTV, 8);
        sViewsWithIds.put(R.id.workplaceAddrTV, 9);
        sViewsWithIds.put(R.id.workplaceUserTV, 10);
        sViewsWithIds.put(R.id.workplaceDistTV, 11);
        sViewsWithIds.put(R.id.recyclerViewBottomList, 12);
    }

    private boolean dirty = true;

    public FragmentPlaceMapBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentPlaceMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (IOMapViewV2) bindings[1], (RecyclerView) bindings[2],
                (LinearLayout) bindings[3], (View) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6],
                (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10],
                (TextView) bindings[11], (IRecyclerView) bindings[12]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == 54) {
            setViewModel((PlaceMapViewModel) variable);
            return true;
        }
        if (variableId == 38) {
            setParentModel((PlacesViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PlaceMapViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    public void setParentModel(@Nullable PlacesViewModel parentModel) {
        this.mParentModel = parentModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        PlaceMapViewModel model = mViewModel;
        LiveData<? extends List<?>> topItems = model != null ? model.getTopItems() : null;
        LiveData<? extends List<?>> bottomWorkplaces = model != null ? model.getBottomWorkplaces() : null;
        updateLiveDataRegistration(0, topItems);
        updateLiveDataRegistration(1, bottomWorkplaces);
        if (topItems != null && recyclerViewTopList.getAdapter() instanceof ListAdapter) {
            ((ListAdapter) recyclerViewTopList.getAdapter()).submitList(topItems.getValue());
        }
        if (bottomWorkplaces != null && recyclerViewBottomList.getAdapter() instanceof ListAdapter) {
            ((ListAdapter) recyclerViewBottomList.getAdapter()).submitList(bottomWorkplaces.getValue());
        }
    }
}

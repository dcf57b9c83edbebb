package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.place.PlacesViewModel;
import me.obteno.io.architecture.place.list.PlaceListViewModel;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.cps.R;

/**
 * The list page's binding: the views are looked up by id; the list is filled by the fragment's
 * adapter, so no expression is bound.
 */
public class PlaceListFragmentBindingImpl extends PlaceListFragmentBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recycler, 1);
        sViewsWithIds.put(R.id.topButton, 2);
    }

    public PlaceListFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PlaceListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (IRecyclerView) bindings[1], (ImageView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == 54) {
            setModel((PlaceListViewModel) variable);
            return true;
        }
        if (variableId == 38) {
            setParentModel((PlacesViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable PlaceListViewModel model) {
        this.mModel = model;
    }

    @Override
    public void setParentModel(@Nullable PlacesViewModel parentModel) {
        this.mParentModel = parentModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}

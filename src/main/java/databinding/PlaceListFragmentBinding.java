package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.place.PlacesViewModel;
import me.obteno.io.architecture.place.list.PlaceListViewModel;
import me.obteno.io.custom.view.IRecyclerView;

/**
 * Binding of the places screen's list page (fragment_place_list): the list and its back-to-top
 * button. Written from its caller, PlaceListFragment; no first-commit class binds this layout.
 */
public abstract class PlaceListFragmentBinding extends ViewDataBinding {
    public final IRecyclerView recycler;
    public final ImageView topButton;
    @Nullable
    protected PlaceListViewModel mModel;
    @Nullable
    protected PlacesViewModel mParentModel;

    protected PlaceListFragmentBinding(Object bindingComponent, View root, int localFieldCount,
                                       IRecyclerView recycler, ImageView topButton) {
        super(bindingComponent, root, localFieldCount);
        this.recycler = recycler;
        this.topButton = topButton;
    }

    @Nullable
    public PlaceListViewModel getModel() {
        return mModel;
    }

    public abstract void setModel(@Nullable PlaceListViewModel model);

    public abstract void setParentModel(@Nullable PlacesViewModel parentModel);
}

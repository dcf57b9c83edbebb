package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import me.obteno.io.architecture.common.view.IOMapViewV2;
import me.obteno.io.architecture.place.PlacesViewModel;
import me.obteno.io.architecture.place.map.PlaceMapViewModel;
import me.obteno.io.custom.view.IRecyclerView;

/**
 * Binding of the places screen's map page (fragment_place_map): the map, the top list of pinned
 * workplaces and the bottom sheet with the chosen workplace's card and a group's list. Written
 * from its caller, PlaceMapFragment; no first-commit class binds this layout.
 */
public abstract class FragmentPlaceMapBinding extends ViewDataBinding {
    public final IOMapViewV2 mapView;
    public final RecyclerView recyclerViewTopList;
    public final LinearLayout bottom;
    public final View cardItem;
    public final ImageView buttonStar;
    public final ImageView workplaceThumbnailIV;
    public final TextView workplaceNameTV;
    public final TextView workplaceCodeTV;
    public final TextView workplaceAddrTV;
    public final TextView workplaceUserTV;
    public final TextView workplaceDistTV;
    public final IRecyclerView recyclerViewBottomList;
    @Nullable
    protected PlaceMapViewModel mViewModel;
    @Nullable
    protected PlacesViewModel mParentModel;

    protected FragmentPlaceMapBinding(Object bindingComponent, View root, int localFieldCount,
                                      IOMapViewV2 mapView, RecyclerView recyclerViewTopList, LinearLayout bottom,
                                      View cardItem, ImageView buttonStar, ImageView workplaceThumbnailIV,
                                      TextView workplaceNameTV, TextView workplaceCodeTV, TextView workplaceAddrTV,
                                      TextView workplaceUserTV, TextView workplaceDistTV,
                                      IRecyclerView recyclerViewBottomList) {
        super(bindingComponent, root, localFieldCount);
        this.mapView = mapView;
        this.recyclerViewTopList = recyclerViewTopList;
        this.bottom = bottom;
        this.cardItem = cardItem;
        this.buttonStar = buttonStar;
        this.workplaceThumbnailIV = workplaceThumbnailIV;
        this.workplaceNameTV = workplaceNameTV;
        this.workplaceCodeTV = workplaceCodeTV;
        this.workplaceAddrTV = workplaceAddrTV;
        this.workplaceUserTV = workplaceUserTV;
        this.workplaceDistTV = workplaceDistTV;
        this.recyclerViewBottomList = recyclerViewBottomList;
    }

    @Nullable
    public PlaceMapViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable PlaceMapViewModel viewModel);

    public abstract void setParentModel(@Nullable PlacesViewModel parentModel);
}

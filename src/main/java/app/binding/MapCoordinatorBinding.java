/*
 * Holds the views of a map screen laid out in a CoordinatorLayout (app bar, toolbar, a card with a
 * title and map view, a frame container and a recycler list) plus a ZallaLinViewModel2. There is
 * no inflate helper or setter, so instances come only from a subclass constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.common.view.IOMapViewV2;
import me.obteno.io.architecture.zallalin.main.ZallaLinViewModel2;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class MapCoordinatorBinding extends ViewDataBinding {

    /**
     * Not final and written by no method here, so it stays null until assigned from outside.
     */
    public ZallaLinViewModel2 mapViewModel;

    public final AppBarLayout appBar;
    public final CardView mapCard;
    public final IOTextView mapTitle;
    public final IOMapViewV2 mapView;
    public final IRecyclerView recyclerView;
    public final CoordinatorLayout coordinator;
    public final IOSubToolBarV2View toolBar;
    public final FrameLayout mapContainer;

    public MapCoordinatorBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, CardView mapCard, IOTextView mapTitle, IOMapViewV2 mapView, IRecyclerView recyclerView, CoordinatorLayout coordinator, IOSubToolBarV2View toolBar, FrameLayout mapContainer) {
        // root goes to the superclass for getRoot(); the eight views are stored exactly as given.
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.mapCard = mapCard;
        this.mapTitle = mapTitle;
        this.mapView = mapView;
        this.recyclerView = recyclerView;
        this.coordinator = coordinator;
        this.toolBar = toolBar;
        this.mapContainer = mapContainer;
    }
}

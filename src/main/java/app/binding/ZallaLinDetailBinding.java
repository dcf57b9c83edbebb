/*
 * Abstract binding for a detail screen: a coordinator layout with an app bar and a sub-toolbar,
 * title and address texts, an info card, a map view, a recycler view, a footer text and a frame
 * container, plus a ZallaLinDetailViewModel. The constructor only stores the views; getViewModel
 * is the one accessor, and no setter is declared.
 */
package app.binding;

import android.view.View;

public abstract class ZallaLinDetailBinding extends androidx.databinding.ViewDataBinding {

    public final com.google.android.material.appbar.AppBarLayout appBar;
    /**
     * Mutable and null until assigned.
     */
    public me.obteno.io.architecture.zallalin.dialog.ZallaLinDetailViewModel mViewModel;
    public final me.obteno.io.custom.view.IOTextView titleText;
    public final me.obteno.io.custom.view.IOTextView addressText;
    public final androidx.cardview.widget.CardView infoCard;
    public final me.obteno.io.architecture.common.view.IOMapViewV2 mapView;
    public final me.obteno.io.custom.view.IRecyclerView recyclerView;
    public final me.obteno.io.custom.view.IOTextView footerText;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    public final me.obteno.io.custom.view.IOSubToolBarV2View toolbar;
    public final android.widget.FrameLayout container;

    /**
     * The views arrive in a fixed order that must match the field assignments below; titleText,
     * addressText and footerText share a type and would still compile if swapped.
     */
    public ZallaLinDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , me.obteno.io.custom.view.IOTextView titleText
        , me.obteno.io.custom.view.IOTextView addressText
        , androidx.cardview.widget.CardView infoCard
        , me.obteno.io.architecture.common.view.IOMapViewV2 mapView
        , me.obteno.io.custom.view.IRecyclerView recyclerView
        , me.obteno.io.custom.view.IOTextView footerText
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , me.obteno.io.custom.view.IOSubToolBarV2View toolbar
        , android.widget.FrameLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.titleText = titleText;
        this.addressText = addressText;
        this.infoCard = infoCard;
        this.mapView = mapView;
        this.recyclerView = recyclerView;
        this.footerText = footerText;
        this.coordinatorLayout = coordinatorLayout;
        this.toolbar = toolbar;
        this.container = container;
    }

    /**
     * Returns whatever mViewModel holds at the moment, which is null if nothing has assigned it.
     */
    public me.obteno.io.architecture.zallalin.dialog.ZallaLinDetailViewModel getViewModel() {
        return mViewModel;
    }
}

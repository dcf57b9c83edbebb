/*
 * Holds the views of a trace record screen plus its view model. These are an app bar with toolbar
 * and title, a map view in its own container, a profile view, a list, a footer and a guideline. It
 * also keeps includedBinding, a ProfileDetailBinding for an included layout, so the included views
 * are reached through that nested binding. The constructor passes the common arguments to
 * ViewDataBinding and stores every resolved view and the nested binding, and getViewModel returns
 * the public field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.common.view.IOMapViewV2;
import me.obteno.io.architecture.users.detail.workhistory.record.TraceRecordViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.scheduleV2.view.IProfileView;

public abstract class TraceRecordBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final LinearLayout contentLayout;
    /**
     * A nested binding rather than a view, so it has its own variables and its own rebind cycle
     * under ViewDataBinding.
     */
    public final ProfileDetailBinding includedBinding;
    public final IOTextView titleView;
    public final IRecyclerView recyclerView;
    public final Guideline guideline;
    public final IOSubToolBarV2View toolbar;
    public final ImageView imageView;
    public final IOMapViewV2 mapView;
    /**
     * Not set by the constructor, so getViewModel returns null until a view model is stored.
     */
    public TraceRecordViewModel viewModel;
    public final IProfileView profileView;
    public final FrameLayout footer;
    public final FrameLayout mapContainer;

    public TraceRecordBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout, ImageView imageView, LinearLayout contentLayout, Guideline guideline, FrameLayout mapContainer, IOMapViewV2 mapView, CoordinatorLayout coordinatorLayout, IProfileView profileView, IRecyclerView recyclerView, ProfileDetailBinding includedBinding, IOSubToolBarV2View toolbar, IOTextView titleView, FrameLayout footer) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.guideline = guideline;
        this.mapContainer = mapContainer;
        this.mapView = mapView;
        this.coordinatorLayout = coordinatorLayout;
        this.profileView = profileView;
        this.recyclerView = recyclerView;
        this.includedBinding = includedBinding;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.footer = footer;
    }

    public TraceRecordViewModel getViewModel() {
        return this.viewModel;
    }
}

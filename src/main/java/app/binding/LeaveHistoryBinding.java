/*
 * Holds the views of a leave history screen together with its view model. These are an app bar
 * with toolbar, a pull-to-refresh list inside a scroll view with a filter view, an empty-state
 * text and a container. The constructor forwards the binding component, root view and
 * observed-field count to ViewDataBinding, then keeps each resolved view in a final field.
 * getViewModel returns the public viewModel field as it stands.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.common.filter.IOFilterView;
import me.obteno.io.architecture.leave.LeaveHistoryViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class LeaveHistoryBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final ConstraintLayout rootLayout;
    public final NestedScrollView scrollView;
    public final IOFilterView filterView;
    public final IOTextView titleView;
    public final IRecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final IOTextView emptyView;
    public final IOSubToolBarV2View toolbar;
    public final FrameLayout container;
    public final ImageView imageView;
    /**
     * Not assigned here, so getViewModel returns null until something stores a view model.
     */
    public LeaveHistoryViewModel viewModel;

    /**
     * The parameters come in a different order than the fields are declared, so callers must
     * follow this signature's order rather than the field list.
     */
    public LeaveHistoryBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout, ImageView imageView, IOTextView titleView, NestedScrollView scrollView, IOFilterView filterView, ConstraintLayout rootLayout, IRecyclerView recyclerView, SwipeRefreshLayout refreshLayout, IOSubToolBarV2View toolbar, IOTextView emptyView, FrameLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.imageView = imageView;
        this.titleView = titleView;
        this.scrollView = scrollView;
        this.filterView = filterView;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.emptyView = emptyView;
        this.container = container;
    }

    public LeaveHistoryViewModel getViewModel() {
        return this.viewModel;
    }
}

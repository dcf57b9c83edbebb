package app.binding;

import android.view.View;


/**
 * Binding of the date pager screens (attendance main): sub toolbar with the date title and
 * arrows, filter summary view, and the day pager under an app bar; bound to a DateFilterViewModel.
 */
public abstract class FilterPagerBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final android.widget.ImageView imageView;
    public final android.widget.ImageView secondImageView;
    public final me.obteno.io.custom.view.IOTextView titleView;
    public final me.obteno.io.architecture.common.filter.IOFilterView filterView;
    public final me.obteno.io.custom.view.IOSubToolBarV2View subToolbar;
    public final me.obteno.io.custom.view.IOTextView subtitleView;
    public final me.obteno.io.architecture.common.view.IOViewPager pager;
    // variables
    protected app.datefilter.DateFilterViewModel viewModel;

    public FilterPagerBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , android.widget.ImageView imageView
        , android.widget.ImageView secondImageView
        , me.obteno.io.custom.view.IOTextView titleView
        , me.obteno.io.architecture.common.filter.IOFilterView filterView
        , me.obteno.io.custom.view.IOSubToolBarV2View subToolbar
        , me.obteno.io.custom.view.IOTextView subtitleView
        , me.obteno.io.architecture.common.view.IOViewPager pager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.imageView = imageView;
        this.secondImageView = secondImageView;
        this.titleView = titleView;
        this.filterView = filterView;
        this.subToolbar = subToolbar;
        this.subtitleView = subtitleView;
        this.pager = pager;
    }

    public abstract void setViewModel(app.datefilter.DateFilterViewModel viewModel);

    public app.datefilter.DateFilterViewModel getViewModel() {
        return viewModel;
    }
}

package app.binding;

import android.view.View;

/**
 * Holds the views of the TAM leader main screen (TAMLeaderMainFragment): app bar, date summary and
 * hint, the filter chips in a horizontal scroller, the target list under a swipe refresh with its
 * empty view and top button, the upcoming list and its title, plus its view model.
 */
public abstract class TamLeaderMainBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final android.widget.ImageView topButton;
    public final me.obteno.io.custom.view.IOTextView dateSummaryText;
    public final me.obteno.io.custom.view.IOTextView dateHint;
    public final android.widget.LinearLayout filterChipGroup;
    public final android.widget.LinearLayout emptyView;
    public final android.widget.ImageView imageView2;
    public final android.widget.HorizontalScrollView filterChipLayout;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    public final me.obteno.io.custom.view.IRecyclerView targetList;
    public final me.obteno.io.custom.view.IRecyclerView upcomingList;
    public final me.obteno.io.custom.view.IOTextView upcomingTitle;
    // variables
    public me.obteno.io.architecture.tam.leader.main.TAMLeaderMainViewModel viewModel;

    public TamLeaderMainBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , android.widget.ImageView topButton
        , me.obteno.io.custom.view.IOTextView dateSummaryText
        , me.obteno.io.custom.view.IOTextView dateHint
        , android.widget.LinearLayout filterChipGroup
        , android.widget.LinearLayout emptyView
        , android.widget.ImageView imageView2
        , android.widget.HorizontalScrollView filterChipLayout
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
        , me.obteno.io.custom.view.IRecyclerView targetList
        , me.obteno.io.custom.view.IRecyclerView upcomingList
        , me.obteno.io.custom.view.IOTextView upcomingTitle
    ) {
        // The two lists are distinct fields; targetList sits under swipeRefresh only by layout,
        // not by anything in this class.
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.topButton = topButton;
        this.dateSummaryText = dateSummaryText;
        this.dateHint = dateHint;
        this.filterChipGroup = filterChipGroup;
        this.emptyView = emptyView;
        this.imageView2 = imageView2;
        this.filterChipLayout = filterChipLayout;
        this.swipeRefresh = swipeRefresh;
        this.targetList = targetList;
        this.upcomingList = upcomingList;
        this.upcomingTitle = upcomingTitle;
    }

    /**
     * Returns null until a view model is assigned.
     */
    public me.obteno.io.architecture.tam.leader.main.TAMLeaderMainViewModel getViewModel() {
        return viewModel;
    }
}

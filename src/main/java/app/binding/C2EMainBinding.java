/*
 * Bundles thirteen views of one screen: an app bar, an IOFilterView and an IOSelectView, an
 * IRecyclerView and a SwipeRefreshLayout, a checkbox, text and image views, a top button, and
 * plain empty and loading views. The C2EMainViewModel is held in a public field and read back
 * through getViewModel. Subclasses supply the views and implement the binding.
 */
package app.binding;

import android.view.View;

public abstract class C2EMainBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final android.widget.ImageView imageView;
    public final android.widget.LinearLayout linearLayout;
    public final me.obteno.io.architecture.common.filter.IOFilterView filterView;
    public final me.obteno.io.custom.view.IRecyclerView recyclerView;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    public final me.obteno.io.architecture.common.view.IOSelectView selectView;
    public final me.obteno.io.custom.view.IOCheckBox checkBox;
    public final me.obteno.io.custom.view.IOSubToolBarV2View toolBar;
    public final me.obteno.io.custom.view.IOTextView textView;
    public final android.widget.ImageView topButton;
    /**
     * emptyView and loadingView are typed only as View. Callers can toggle their visibility
     * directly but need a cast for anything specific to their real type.
     */
    public final View emptyView;
    public final View loadingView;
    // variables
    public me.obteno.io.architecture.c2e.main.C2EMainViewModel viewModel;

    public C2EMainBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , android.widget.ImageView imageView
        , android.widget.LinearLayout linearLayout
        , me.obteno.io.architecture.common.filter.IOFilterView filterView
        , me.obteno.io.custom.view.IRecyclerView recyclerView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
        , me.obteno.io.architecture.common.view.IOSelectView selectView
        , me.obteno.io.custom.view.IOCheckBox checkBox
        , me.obteno.io.custom.view.IOSubToolBarV2View toolBar
        , me.obteno.io.custom.view.IOTextView textView
        , android.widget.ImageView topButton
        , View emptyView
        , View loadingView
    ) {
        // Each of the thirteen arguments is stored unchanged, and localFieldCount is handed to
        // ViewDataBinding to size its tracking of observable fields.
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.filterView = filterView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.selectView = selectView;
        this.checkBox = checkBox;
        this.toolBar = toolBar;
        this.textView = textView;
        this.topButton = topButton;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
    }

    /**
     * Returns the field directly, so the result is null until viewModel is assigned. Neither
     * reading the field nor assigning it requests a rebind.
     */
    public me.obteno.io.architecture.c2e.main.C2EMainViewModel getViewModel() {
        return viewModel;
    }
}

package app.binding;

import android.view.View;

/**
 * Holds the views of the TAM leader main screen: app bar, header text and images, a horizontal
 * scroller, two lists under a swipe refresh, plus its view model.
 */
public abstract class TamLeaderMainBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final android.widget.ImageView imageView;
    public final me.obteno.io.custom.view.IOTextView textView;
    public final me.obteno.io.custom.view.IOTextView textView2;
    public final android.widget.LinearLayout linearLayout;
    public final android.widget.LinearLayout linearLayout2;
    public final android.widget.ImageView imageView2;
    public final android.widget.HorizontalScrollView horizontalScrollView;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    public final me.obteno.io.custom.view.IRecyclerView recyclerView;
    public final me.obteno.io.custom.view.IRecyclerView recyclerView2;
    public final me.obteno.io.custom.view.IOTextView textView3;
    // variables
    public me.obteno.io.architecture.tam.leader.main.TAMLeaderMainViewModel viewModel;

    public TamLeaderMainBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , android.widget.ImageView imageView
        , me.obteno.io.custom.view.IOTextView textView
        , me.obteno.io.custom.view.IOTextView textView2
        , android.widget.LinearLayout linearLayout
        , android.widget.LinearLayout linearLayout2
        , android.widget.ImageView imageView2
        , android.widget.HorizontalScrollView horizontalScrollView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
        , me.obteno.io.custom.view.IRecyclerView recyclerView
        , me.obteno.io.custom.view.IRecyclerView recyclerView2
        , me.obteno.io.custom.view.IOTextView textView3
    ) {
        // The two lists are distinct fields; recyclerView sits under swipeRefresh only by layout,
        // not by anything in this class.
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.imageView = imageView;
        this.textView = textView;
        this.textView2 = textView2;
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.imageView2 = imageView2;
        this.horizontalScrollView = horizontalScrollView;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.recyclerView2 = recyclerView2;
        this.textView3 = textView3;
    }

    /**
     * Returns null until a view model is assigned.
     */
    public me.obteno.io.architecture.tam.leader.main.TAMLeaderMainViewModel getViewModel() {
        return viewModel;
    }
}

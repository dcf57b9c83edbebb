package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.common.filter.IOFilterView;
import me.obteno.io.architecture.todo.dialog.TodoPlaceMainViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class TodoPlaceMainBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final ImageView avatarView;
    public final IOTextView titleView;
    public final IOTextView subtitleView;
    public final LinearLayout containerLayout;
    public final IOTextView countView;
    public final IOFilterView filterView;
    public final IRecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final IOSubToolBarV2View toolBar;

    /**
     * Not set by this class; stays null until a caller or subclass assigns it.
     */
    public TodoPlaceMainViewModel viewModel;

    public TodoPlaceMainBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            AppBarLayout appBar,
            ImageView avatarView,
            IOTextView titleView,
            IOTextView subtitleView,
            LinearLayout containerLayout,
            IOTextView countView,
            IOFilterView filterView,
            IRecyclerView recyclerView,
            SwipeRefreshLayout refreshLayout,
            IOSubToolBarV2View toolBar) {
        // The superclass receives the root and field count first; the views are only stored after
        // it returns.
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.avatarView = avatarView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.containerLayout = containerLayout;
        this.countView = countView;
        this.filterView = filterView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolBar = toolBar;
    }

    public TodoPlaceMainViewModel getViewModel() {
        return viewModel;
    }
}

/*
 * Exposes the views of a board post history screen, which are an app bar, scrolling content with a
 * list, an empty-state text and a container, alongside its view model. The constructor passes the
 * binding component, root view and observed-field count to ViewDataBinding first, then keeps each
 * resolved view in a final field. There is no getter, so callers read the public viewModel field
 * directly.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.board.posting.detail.history.BoardPostHistoryViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class BoardPostHistoryBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final ImageView imageView;
    public final FrameLayout container;
    public final IOTextView emptyView;
    public final ConstraintLayout contentLayout;
    public final IRecyclerView recyclerView;
    public final NestedScrollView scrollView;
    public final IOTextView subtitleView;
    public final IOSubToolBarV2View toolbar;
    /**
     * Starts as null, and nothing in this class assigns it, so it holds whatever the caller or a
     * subclass sets.
     */
    public BoardPostHistoryViewModel viewModel;

    public BoardPostHistoryBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout, ImageView imageView, IOTextView emptyView, NestedScrollView scrollView, ConstraintLayout contentLayout, IRecyclerView recyclerView, IOSubToolBarV2View toolbar, IOTextView subtitleView, FrameLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.imageView = imageView;
        this.emptyView = emptyView;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.subtitleView = subtitleView;
        this.container = container;
    }
}

/*
 * Holds the views of one layout as final fields: an app bar, ivLeft and ivRight images, a search
 * IOEditText, an IRecyclerView, a ConstraintLayout container and a toolbar. It also has a public
 * BoardSelectViewModel field that stays null until something assigns it. The class is abstract, so
 * a subclass builds it and carries out the actual binding.
 */
package app.binding;

import android.view.View;

public abstract class BoardSelectBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final android.widget.ImageView ivLeft;
    public final android.widget.ImageView ivRight;
    public final me.obteno.io.custom.view.IRecyclerView recyclerView;
    public final me.obteno.io.custom.view.IOEditText searchInput;
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final me.obteno.io.custom.view.IOSubToolBarV2View toolBar;
    // variables
    public me.obteno.io.architecture.board.select.BoardSelectViewModel viewModel;

    /**
     * Arguments are matched to fields only by position. Swapping two arguments of the same type,
     * such as ivLeft and ivRight, would still compile but would wire the wrong views, so callers
     * must keep this exact order.
     */
    public BoardSelectBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , android.widget.ImageView ivLeft
        , android.widget.ImageView ivRight
        , me.obteno.io.custom.view.IRecyclerView recyclerView
        , me.obteno.io.custom.view.IOEditText searchInput
        , androidx.constraintlayout.widget.ConstraintLayout container
        , me.obteno.io.custom.view.IOSubToolBarV2View toolBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.recyclerView = recyclerView;
        this.searchInput = searchInput;
        this.container = container;
        this.toolBar = toolBar;
    }
}

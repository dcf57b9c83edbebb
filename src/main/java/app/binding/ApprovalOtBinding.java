/*
 * Holds the views of an approval screen layout (a title and subtitle text, a container, a recycler
 * list and a sub-toolbar) as final fields set once in the constructor, and keeps a view model
 * reference that getViewModel reads back.
 */
package app.binding;

import android.view.View;

import me.obteno.io.architecture.approvalV2.detail.ApprovalOTViewModel;

/**
 * Subclasses supply the five views through the constructor, and the fields are final, so the views
 * cannot be replaced afterwards.
 */
public abstract class ApprovalOtBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.LinearLayout container;
    public final me.obteno.io.custom.view.IRecyclerView recyclerView;
    public final me.obteno.io.custom.view.IOTextView subtitleView;
    public final me.obteno.io.custom.view.IOSubToolBarV2View toolbar;
    public final me.obteno.io.custom.view.IOTextView titleView;
    /**
     * Nothing in this class assigns it, so getViewModel returns whatever was last stored here, or
     * null by default.
     */
    public ApprovalOTViewModel mViewModel;

    public ApprovalOtBinding(Object _bindingComponent, View _root, int _localFieldCount
        , me.obteno.io.custom.view.IOTextView titleView
        , me.obteno.io.custom.view.IOTextView subtitleView
        , android.widget.LinearLayout container
        , me.obteno.io.custom.view.IRecyclerView recyclerView
        , me.obteno.io.custom.view.IOSubToolBarV2View toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
        this.subtitleView = subtitleView;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }
    public ApprovalOTViewModel getViewModel() {
        return mViewModel;
    }
}

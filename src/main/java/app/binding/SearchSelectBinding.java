/*
 * Keeps references to a FrameLayout container, an IOSelectView, a divider, a SearchSelectedView
 * and a bottom layout view, plus a public SearchViewModel2 slot that stays null until assigned.
 */
package app.binding;

import android.view.View;

public abstract class SearchSelectBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final View root;
    public final android.widget.FrameLayout container;
    public final me.obteno.io.architecture.common.view.IOSelectView selectView;
    public final View divider;
    public final me.obteno.io.architecture.common.search.view.SearchSelectedView selectedView;
    public final View bottomLayout;
    // variables
    public me.obteno.io.architecture.common.search.SearchViewModel2 viewModel;

    public SearchSelectBinding(Object bindingComponent, View root, int localFieldCount
        , View rootView
        , android.widget.FrameLayout container
        , me.obteno.io.architecture.common.view.IOSelectView selectView
        , View divider
        , me.obteno.io.architecture.common.search.view.SearchSelectedView selectedView
        , View bottomLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        // The root field takes the rootView argument, not the root passed to ViewDataBinding, so
        // it can point to a different view than getRoot().
        this.root = rootView;
        this.container = container;
        this.selectView = selectView;
        this.divider = divider;
        this.selectedView = selectedView;
        this.bottomLayout = bottomLayout;
    }
}

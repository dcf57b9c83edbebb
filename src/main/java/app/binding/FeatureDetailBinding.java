/*
 * Abstract binding for a screen with a recycler view and a sub-toolbar and a
 * FeatureDetailViewModel reference; it declares no setters or inflate methods.
 */
package app.binding;

import android.view.View;

public abstract class FeatureDetailBinding extends androidx.databinding.ViewDataBinding {

    public final me.obteno.io.custom.view.IRecyclerView recyclerView;
    public final me.obteno.io.custom.view.IOSubToolBarV2View toolbar;
    /**
     * Mutable and null until assigned, because the constructor receives only the two views.
     */
    public me.obteno.io.architecture.plan.detail.FeatureDetailViewModel mViewModel;

    public FeatureDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , me.obteno.io.custom.view.IRecyclerView recyclerView
        , me.obteno.io.custom.view.IOSubToolBarV2View toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}

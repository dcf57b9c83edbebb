/*
 * Abstract holder for a layout that includes a sales category chart binding and a header view; the
 * constructor keeps both after passing the root and field count up.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding3 extends ViewDataBinding {

    // views
    public final SalesCategoryChartBinding innerBinding;
    public final View headerView;

    public ContainerBinding3(Object bindingComponent, View root, int localFieldCount
        , SalesCategoryChartBinding innerBinding
        , View headerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.innerBinding = innerBinding;
        this.headerView = headerView;
    }
}

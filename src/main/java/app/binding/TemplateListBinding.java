/*
 * Abstract binding for a template list screen: a nested scroll view, a recycler view, and an
 * empty-state image and text, plus a template list view model variable. A subclass passes the
 * views in the order scroll view, empty image, recycler view, empty text, and the constructor
 * stores each by name.
 */
package app.binding;

import android.view.View;

public abstract class TemplateListBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final android.widget.ImageView emptyImage;
    public final me.obteno.io.custom.view.IOTextView emptyText;
    public final me.obteno.io.custom.view.IRecyclerView recyclerView;
    public final androidx.core.widget.NestedScrollView scrollView;
    // variables
    public me.obteno.io.architecture.scheduleV3.template.TemplateListViewModel mViewModel;

    public TemplateListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.core.widget.NestedScrollView scrollView
        , android.widget.ImageView emptyImage
        , me.obteno.io.custom.view.IRecyclerView recyclerView
        , me.obteno.io.custom.view.IOTextView emptyText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyImage = emptyImage;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
    }

}

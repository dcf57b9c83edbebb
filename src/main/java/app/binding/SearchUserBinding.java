/*
 * Abstract binding for a user search screen. It holds a back button, a search input and button, a
 * check box, a filter layout, a result layout, an empty-state text and a result list, plus a
 * search view model that getViewModel returns as last assigned.
 */
package app.binding;

import android.view.View;

public abstract class SearchUserBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final android.widget.ImageButton backButton;
    public final me.obteno.io.custom.view.IOCheckBox checkBox;
    public final android.widget.LinearLayout filterLayout;
    public final me.obteno.io.custom.view.IOTextView emptyText;
    public final me.obteno.io.custom.view.IOTextView searchButton;
    public final me.obteno.io.custom.view.IOEditText searchInput;
    public final android.widget.LinearLayout resultLayout;
    public final me.obteno.io.custom.view.IRecyclerView recyclerView;
    // variables
    public me.obteno.io.architecture.common.search.fragment.SearchUserViewModel mViewModel;

    /**
     * Subclasses pass the views in this order: back button, check box, filter layout, search
     * input, search button, result layout, empty text, recycler view. This differs from the field
     * declaration order.
     */
    public SearchUserBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton backButton
        , me.obteno.io.custom.view.IOCheckBox checkBox
        , android.widget.LinearLayout filterLayout
        , me.obteno.io.custom.view.IOEditText searchInput
        , me.obteno.io.custom.view.IOTextView searchButton
        , android.widget.LinearLayout resultLayout
        , me.obteno.io.custom.view.IOTextView emptyText
        , me.obteno.io.custom.view.IRecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.checkBox = checkBox;
        this.filterLayout = filterLayout;
        this.emptyText = emptyText;
        this.searchButton = searchButton;
        this.searchInput = searchInput;
        this.resultLayout = resultLayout;
        this.recyclerView = recyclerView;
    }
    //getters
    public me.obteno.io.architecture.common.search.fragment.SearchUserViewModel getViewModel() {
        // Null until something assigns mViewModel.
        return mViewModel;
    }

}

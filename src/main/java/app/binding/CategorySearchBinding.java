/*
 * Abstract data-binding holder for a category search screen. The constructor receives views that
 * are already resolved (root layout, title, search input with its input layout, result list,
 * empty-state text and toolbar) and keeps them in final fields. mViewModel holds the
 * SelectCategoryViewModel the layout binds against, and subclasses supply the binding logic.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import me.obteno.io.architecture.common.fragment.SelectCategoryViewModel;
import me.obteno.io.architecture.common.view.IOTextInputLayout;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class CategorySearchBinding extends androidx.databinding.ViewDataBinding {

    public final IRecyclerView categoryList;

    public final IOSubToolBarV2View toolBar;

    public final IOTextView titleText;

    public final IOEditText searchInput;

    public final LinearLayout rootLayout;

    public final IOTextInputLayout inputLayout;

    public final IOTextView emptyText;

    /**
     * Null until assigned; nothing in this class writes it.
     */
    public SelectCategoryViewModel mViewModel;

    public CategorySearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout
        , IOTextView titleText
        , IOEditText searchInput
        , IRecyclerView categoryList
        , IOTextInputLayout inputLayout
        , IOTextView emptyText
        , IOSubToolBarV2View toolBar
        ) {
        // The superclass constructor must run first; after it, each final view field is assigned
        // exactly once, in the same order as the parameters.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.searchInput = searchInput;
        this.categoryList = categoryList;
        this.inputLayout = inputLayout;
        this.emptyText = emptyText;
        this.toolBar = toolBar;
    }
}

/*
 * Abstract data-binding holder for the expense main screen. It keeps the icon image, list
 * container, expense list and toolbar passed to its constructor in final fields, and holds the
 * ExpenseMainViewModel in mViewModel for subclasses to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import me.obteno.io.architecture.expense.main.ExpenseMainViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class ExpenseMainBinding extends androidx.databinding.ViewDataBinding {

    public final LinearLayout listContainer;

    public final IRecyclerView expenseList;

    public final IOSubToolBarV2View toolBar;

    public final ImageView iconImage;

    /**
     * Null until assigned; this class only declares it.
     */
    public ExpenseMainViewModel mViewModel;

    public ExpenseMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage
        , LinearLayout listContainer
        , IRecyclerView expenseList
        , IOSubToolBarV2View toolBar
        ) {
        // Superclass setup comes first; the view references assigned below never change
        // afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.listContainer = listContainer;
        this.expenseList = expenseList;
        this.toolBar = toolBar;
    }
}

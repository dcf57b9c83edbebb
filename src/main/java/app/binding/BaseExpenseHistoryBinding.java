package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.expense.main.ExpenseHistoryViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

/**
 * The views of the expense history screen (ExpenseHistoryFragment) that ExpenseHistoryBinding binds:
 * the month row (previous, month label, next), the list and the month's total below it.
 */
public abstract class BaseExpenseHistoryBinding extends ViewDataBinding {
    public final IOTextView titleView;
    public final IOTextView subtitleView;
    public final LinearLayout listContainer;
    public final ConstraintLayout rootLayout;
    public final ImageView backIcon;
    public final ImageView moreIcon;
    public final IRecyclerView recyclerView;
    public final ConstraintLayout emptyLayout;
    public final IOSubToolBarV2View toolbar;
    public final ConstraintLayout bottomLayout;
    public final IOTextView totalView;
    public final IOTextView emptyText;
    public ExpenseHistoryViewModel viewModel;

    public BaseExpenseHistoryBinding(Object bindingComponent, View root, int localFieldCount,
            IOTextView titleView, IOTextView subtitleView, LinearLayout listContainer, ConstraintLayout rootLayout,
            ImageView backIcon, ImageView moreIcon, IRecyclerView recyclerView, ConstraintLayout emptyLayout,
            IOSubToolBarV2View toolbar, ConstraintLayout bottomLayout, IOTextView totalView, IOTextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.listContainer = listContainer;
        this.rootLayout = rootLayout;
        this.backIcon = backIcon;
        this.moreIcon = moreIcon;
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
        this.toolbar = toolbar;
        this.bottomLayout = bottomLayout;
        this.totalView = totalView;
        this.emptyText = emptyText;
    }
}

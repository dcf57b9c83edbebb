package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.todo.leader.dialog.TodoHistoryViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

/**
 * Binding base for the to-do history dialog, in the order TodoHistoryBinding2 passes its views:
 * app bar, top button, title, empty layout, empty text, content, list, toolbar, count text.
 */
public abstract class TodoHistoryBinding extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final ImageView icon;

    public final IOTextView titleText;

    public final LinearLayout layout;

    public final IOTextView emptyText;

    public final ConstraintLayout contentLayout;

    public final IRecyclerView recyclerView;

    public final IOSubToolBarV2View toolbar;

    public final IOTextView countText;

    public TodoHistoryViewModel mViewModel;

    public TodoHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar, ImageView icon, IOTextView titleText, LinearLayout layout,
            IOTextView emptyText, ConstraintLayout contentLayout, IRecyclerView recyclerView,
            IOSubToolBarV2View toolbar, IOTextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.icon = icon;
        this.titleText = titleText;
        this.layout = layout;
        this.emptyText = emptyText;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.countText = countText;
    }

    public TodoHistoryViewModel getViewModel() {
        return mViewModel;
    }
}

package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.todo.leader.TodoManagementDetailFragment;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class TodoDetailBinding extends ViewDataBinding {
    public TodoManagementDetailFragment.TodoDetailState.Handler mHandler;
    public final LinearLayout container;
    public final IOTextView titleView;
    public final View divider;
    public final ConstraintLayout root;
    public final View separator;
    public final IRecyclerView recyclerView;
    public final IOTextView dateView;
    public final IOTextView statusView;
    public final IOTextView assigneeView;
    public final IOTextView dueView;
    public final IOTextView actionView;
    public final IOTextView moreView;

    public TodoDetailBinding(Object bindingComponent, View view, int localFieldCount,
            LinearLayout container, IOTextView titleView, View divider, ConstraintLayout root, View separator,
            IRecyclerView recyclerView, IOTextView dateView, IOTextView statusView, IOTextView assigneeView,
            IOTextView dueView, IOTextView actionView, IOTextView moreView) {
        // The inflated view goes to the superclass, while the root field below holds the
        // ConstraintLayout argument.
        super(bindingComponent, view, localFieldCount);
        // The views are stored in the order given. Seven of them are IOTextViews, so swapping two
        // of those still compiles but writes text to the wrong views.
        this.container = container;
        this.titleView = titleView;
        this.divider = divider;
        this.root = root;
        this.separator = separator;
        this.recyclerView = recyclerView;
        this.dateView = dateView;
        this.statusView = statusView;
        this.assigneeView = assigneeView;
        this.dueView = dueView;
        this.actionView = actionView;
        this.moreView = moreView;
    }

    public static TodoDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Passes null as the component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static TodoDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (TodoDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layoutTodoDetail, root, attachToRoot, bindingComponent);
    }

    public abstract void setHandler(TodoManagementDetailFragment.TodoDetailState.Handler handler);
}

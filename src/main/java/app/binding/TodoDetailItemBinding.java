package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.todo.leader.TodoManagementDetailFragment;
import me.obteno.io.custom.view.IOTextView;

public abstract class TodoDetailItemBinding extends ViewDataBinding {

    // View
    public final IOTextView root;

    // Variables
    public TodoManagementDetailFragment.TodoDetailState.Content.Row.TextRow detail;

    public TodoDetailItemBinding(Object bindingComponent, View root, int localFieldCount, IOTextView root2) {
        super(bindingComponent, root, localFieldCount);
        // root2 is stored in the field root, separate from the View that getRoot() returns.
        this.root = root2;
    }

    public static TodoDetailItemBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static TodoDetailItemBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent, final Object bindingComponent) {
        return (TodoDetailItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.todo_detail_item, parent, attachToParent, bindingComponent);
    }

    /**
     * Accepts null, so a caller may clear the row.
     */
    abstract public void setDetail(@Nullable TodoManagementDetailFragment.TodoDetailState.Content.Row.TextRow detail);
}

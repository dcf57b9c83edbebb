package app.binding;

import android.view.View;

import me.obteno.io.architecture.todo.TodoComponentsViewModel;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class TodoComponentsBinding extends androidx.databinding.ViewDataBinding {

    public final IRecyclerView todoList;

    public TodoComponentsViewModel mViewModel;

    public TodoComponentsBinding(Object _bindingComponent, View _root, int _localFieldCount, IRecyclerView todoList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.todoList = todoList;
    }

    public TodoComponentsViewModel getViewModel() {
        return mViewModel;
    }
}

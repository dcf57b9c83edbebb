package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.todo.leader.TodoResultViewModel;
import me.obteno.io.architecture.todo.leader.util.TodoItem;

/**
 * Binding base for the work card at the top of the to-do result screen: the work shown as a
 * TodoItem, the screen's view model, and the card's refresh button.
 */
public abstract class TodoResultCardBinding extends ViewDataBinding {

    public final ImageView refreshButton;

    @Nullable
    public TodoItem mItem;

    @Nullable
    public TodoResultViewModel mViewModel;

    public TodoResultCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView refreshButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshButton = refreshButton;
    }

    public abstract void setItem(@Nullable TodoItem item);

    public abstract void setViewModel(@Nullable TodoResultViewModel viewModel);

    @Nullable
    public TodoItem getItem() {
        return mItem;
    }

    @Nullable
    public TodoResultViewModel getViewModel() {
        return mViewModel;
    }
}

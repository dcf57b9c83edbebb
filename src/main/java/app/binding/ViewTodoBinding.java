package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.todo.leader.util.TodoItem;
import me.obteno.io.architecture.todo.staff.TodoStaffResultViewModel;
import me.obteno.io.custom.view.IOTextView;

/**
 * Binding base for the action button at the bottom of the staff to-do result screen
 * (TodoStaffResultBinding.actionButton): the task shown as a TodoItem, the screen's view model,
 * whether the request is the user's own, and the button itself.
 */
public abstract class ViewTodoBinding extends ViewDataBinding {

    public final IOTextView button;

    @Nullable
    public TodoItem mItem;

    @Nullable
    public TodoStaffResultViewModel mViewModel;

    @Nullable
    public Boolean mIsOwnRequest;

    public ViewTodoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            IOTextView button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }

    public abstract void setItem(@Nullable TodoItem item);

    public abstract void setViewModel(@Nullable TodoStaffResultViewModel viewModel);

    public abstract void setIsOwnRequest(@Nullable Boolean isOwnRequest);

    @Nullable
    public TodoItem getItem() {
        return mItem;
    }

    @Nullable
    public TodoStaffResultViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public Boolean getIsOwnRequest() {
        return mIsOwnRequest;
    }
}

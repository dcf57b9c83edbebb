package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.todo.leader.TodoManagementDetailFragment;
import me.obteno.io.custom.view.IOTextView;

public abstract class TodoDetailTodoItemBinding extends ViewDataBinding {
    /**
     * Null until assigned; nothing in this class assigns either variable.
     */
    public TodoManagementDetailFragment.TodoDetailState.TodoItem todoItem;
    public ResultListener item;
    public final LinearLayout linearLayout;
    public final IOTextView firstTextView;
    public final IOTextView secondTextView;
    public final View childView;
    public final ConstraintLayout constraintLayout;
    public final IOTextView thirdTextView;
    public final IOTextView fourthTextView;
    public final IOTextView fifthTextView;
    public final IOTextView sixthTextView;
    public final IOTextView seventhTextView;
    public final IOTextView eighthTextView;

    /**
     * obj, view and i go unchanged to ViewDataBinding as the component, root and local field
     * count. The remaining parameters are stored into the view fields in declaration order.
     */
    public TodoDetailTodoItemBinding(Object obj, View view, int i, LinearLayout linearLayout, IOTextView firstTextView, IOTextView secondTextView, View childView, ConstraintLayout constraintLayout, IOTextView thirdTextView, IOTextView fourthTextView, IOTextView fifthTextView, IOTextView sixthTextView, IOTextView seventhTextView, IOTextView eighthTextView) {
        super(obj, view, i);
        this.linearLayout = linearLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.childView = childView;
        this.constraintLayout = constraintLayout;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
        this.sixthTextView = sixthTextView;
        this.seventhTextView = seventhTextView;
        this.eighthTextView = eighthTextView;
    }

    public abstract void setItem(ResultListener resultListener);

    public abstract void setTodoItem(TodoManagementDetailFragment.TodoDetailState.TodoItem todoItem);

    public static TodoDetailTodoItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, null);
    }

    /**
     * z is attachToRoot and obj is the binding component, as in the overload above. With z true
     * and a non-null viewGroup, the inflated view is added to viewGroup.
     */
    public static TodoDetailTodoItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (TodoDetailTodoItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.todo_detail_item, viewGroup, z, obj);
    }
}

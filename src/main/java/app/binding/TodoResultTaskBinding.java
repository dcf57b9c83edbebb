package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.todo.leader.result.TodoResultTaskFragment.TodoResultAdapter.WorkplaceResultItem;
import me.obteno.io.custom.view.IOTextView;


public abstract class TodoResultTaskBinding extends ViewDataBinding {
    public final IOTextView titleView;
    public final IOTextView detailView;
    public final ConstraintLayout rootLayout;
    public final View dividerView;
    public final IOTextView dateView;
    public final IOTextView statusView;
    public final IOTextView countView;
    public final IOTextView actionView;
    /**
     * result and mListener share a type but are separate fields; setting one leaves the other
     * unchanged.
     */
    public ResultListener result;
    public WorkplaceResultItem task;

    /**
     * Five IOTextView parameters share a type, so only argument order separates title, detail,
     * date, status, count and action views.
     */
    public TodoResultTaskBinding(Object _bindingComponent, View _root, int _localFieldCount, IOTextView titleView, IOTextView detailView, ConstraintLayout rootLayout, View dividerView, IOTextView dateView, IOTextView statusView, IOTextView countView, IOTextView actionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.detailView = detailView;
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.dateView = dateView;
        this.statusView = statusView;
        this.countView = countView;
        this.actionView = actionView;
    }

    public abstract void setResult(ResultListener answerViewModel);

    public abstract void setTask(WorkplaceResultItem workplaceResultItem);

    public static TodoResultTaskBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, (Object) null);
    }

    public static TodoResultTaskBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (TodoResultTaskBinding) ViewDataBinding.inflateInternal(inflater, R.layout.todo_result_task, root, attachToRoot, component);
    }

    /** The row's click listener, as the list adapter hands it over when it inflates the row. */
    public app.callbacks.ResultListener mListener;

    /**
     * Stores the listener and nothing else; null is accepted and clears it, and neither result nor
     * any view is updated.
     */
    public void setListener(@androidx.annotation.Nullable app.callbacks.ResultListener listener) {
        this.mListener = listener;
    }
}

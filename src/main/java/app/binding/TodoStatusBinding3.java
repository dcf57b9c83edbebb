package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.view.IOProgressLine;
import me.obteno.io.architecture.todo.leader.TodoStatusFragment;
import me.obteno.io.custom.view.IOTextView;

public abstract class TodoStatusBinding3 extends ViewDataBinding {

    // views
    public final View bottomView;
    public final View dividerView;
    public final IOTextView firstView;
    public final ConstraintLayout layout;
    public final IOTextView labelView;
    public final IOTextView fourthView;
    public final IOProgressLine progressLine;
    public final IOTextView progressText;
    public final IOTextView secondView;
    public final IOTextView thirdView;
    public final IOTextView titleView;
    public final IOTextView valueView;
    // variables
    public app.callbacks.ResultListener mHandler;

    public TodoStatusFragment.TodoStatusAdapter.TodoWorkItem mStatus;


    /**
     * Twelve views are assigned by position, in an order that differs from the field declarations
     * above. Most parameters share the IOTextView or View type, so the subclass must pass them in
     * exactly this order or views are swapped without any compile error.
     */
    public TodoStatusBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , IOTextView titleView
        , View dividerView
        , IOTextView labelView
        , IOTextView valueView
        , ConstraintLayout layout
        , View bottomView
        , IOTextView firstView
        , IOTextView secondView
        , IOTextView thirdView
        , IOTextView fourthView
        , IOProgressLine progressLine
        , IOTextView progressText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.dividerView = dividerView;
        this.labelView = labelView;
        this.valueView = valueView;
        this.layout = layout;
        this.bottomView = bottomView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.progressLine = progressLine;
        this.progressText = progressText;
    }

    public abstract void setHandler(app.callbacks.ResultListener Handler);
    public abstract void setStatus(TodoStatusFragment.TodoStatusAdapter.TodoWorkItem Status);

    public static TodoStatusBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Forwards with null as the binding component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static TodoStatusBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object bindingComponent) {
        // The cast throws ClassCastException if the inflated layout's binding does not extend this
        // class.
        return (TodoStatusBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.todo_status, root, attachToRoot, bindingComponent);
    }
}

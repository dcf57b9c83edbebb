package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.data.todo.TodoAnswer;

public abstract class TodoAnswerBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;
    /**
     * Binding of the included action bar layout, passed in by the subclass so that its views are
     * reachable through this object.
     */
    public final ActionBarBinding actionBarInclude;


    /**
     * These fields hold the last answer and listener passed to the setters, for the subclass to
     * read.
     */
    public TodoAnswer mAnswer;
    public ResultListener mListener;

    public TodoAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout rootLayout, ActionBarBinding actionBarInclude) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.actionBarInclude = actionBarInclude;
    }

    public static TodoAnswerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return TodoAnswerBinding.inflateInternal(inflater, root, attachToRoot, null);
    }

    public static TodoAnswerBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (TodoAnswerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_todo_answer, root, attachToRoot, component);
    }

    public abstract void setAnswer(TodoAnswer answer);

    public abstract void setListener(ResultListener listener);
}

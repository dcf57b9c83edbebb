package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.data.todo.TodoAnswer;
import me.obteno.io.custom.view.IOTextView;

public abstract class TodoAnswerBinding2 extends ViewDataBinding {

    /**
     * Both variable fields start null, and nothing in this class writes them.
     */
    public TodoAnswer todoAnswer;
    public app.callbacks.ResultListener listener;
    public final IOTextView textView;
    /**
     * This is a child binding, not a view; its views are reached through its own fields.
     */
    public final TodoResultQuestionDetailBinding answerView;
    public final ImageView imageView;
    public final IOTextView detailView;

    public TodoAnswerBinding2(Object bindingComponent, View root, int localFieldCount, IOTextView textView, TodoResultQuestionDetailBinding answerView, ImageView imageView, IOTextView detailView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
        this.answerView = answerView;
        this.imageView = imageView;
        this.detailView = detailView;
    }

    public static TodoAnswerBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Null, not the looked-up default component, is what reaches inflateInternal.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static TodoAnswerBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (TodoAnswerBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.item_todo_answer, root, attachToRoot, component);
    }

    public abstract void setTodoAnswer(TodoAnswer todoAnswer);

    public abstract void setListener(app.callbacks.ResultListener listener);
}

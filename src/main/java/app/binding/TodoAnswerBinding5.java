package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.common.view.IOProgressHorizontalLine;
import me.obteno.io.architecture.data.todo.TodoAnswer;
import me.obteno.io.custom.view.IOTextView;

public abstract class TodoAnswerBinding5 extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout mRoot;
    @androidx.annotation.NonNull
    public final IOTextView mTitle;
    @androidx.annotation.NonNull
    public final IOTextView mSubtitle;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout mContainer;
    @androidx.annotation.NonNull
    public final IOTextView mStatus;
    @androidx.annotation.NonNull
    public final IOProgressHorizontalLine mProgress;
    @androidx.annotation.NonNull
    public final IOTextView mAction;
    // variables
    public TodoAnswer mAnswer;
    public ResultListener mPresenter;
    /**
     * The base class receives the component, the root and the observed-field count; the seven
     * views are stored exactly as passed and are declared non-null.
     */
    public TodoAnswerBinding5(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.FrameLayout Root, IOTextView Title, IOTextView Subtitle
        , android.widget.LinearLayout Container, IOTextView Status, IOProgressHorizontalLine Progress
        , IOTextView Action) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mRoot = Root;
        this.mTitle = Title;
        this.mSubtitle = Subtitle;
        this.mContainer = Container;
        this.mStatus = Status;
        this.mProgress = Progress;
        this.mAction = Action;
    }
    /**
     * Both setters are marked nullable, so a null answer or presenter is a permitted input.
     */
    public abstract void setAnswer(@Nullable TodoAnswer answer);
    public abstract void setPresenter(@Nullable ResultListener presenter);
    @NonNull
    public static TodoAnswerBinding5 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The default component is passed on to the four-argument inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casts the inflated binding to this type; the component may be null.
     */
    public static TodoAnswerBinding5 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent)
    {
        return (TodoAnswerBinding5)ViewDataBinding.inflateInternal(inflater, R.layout.todo_answer_item, root, attachToRoot, bindingComponent);
    }
}

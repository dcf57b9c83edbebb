package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TodoAnswerListBinding extends ViewDataBinding {

    // views
    @Nullable
    public final me.obteno.io.custom.view.IRecyclerView list;
    @Nullable
    public final TodoResultQuestionDetailBinding header;
    // variables
    @Nullable
    public app.callbacks.ResultListener presenter;
    @Nullable
    public me.obteno.io.architecture.data.todo.TodoAnswer answer;

    /**
     * The header comes first and the list second, the opposite of the field order; both are stored
     * as given, null included.
     */
    public TodoAnswerListBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , @Nullable TodoResultQuestionDetailBinding header
        , @Nullable me.obteno.io.custom.view.IRecyclerView list
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.list = list;
        this.header = header;
    }
    public abstract void setAnswer(@Nullable me.obteno.io.architecture.data.todo.TodoAnswer answer);
    @NonNull
    public static TodoAnswerListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The default component is passed on.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casts the result of inflateInternal to this type. root may be null, and bindingComponent may
     * be null when no default component was installed.
     */
    @NonNull
    public static TodoAnswerListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object bindingComponent) {
        return (TodoAnswerListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.todo_answer_list, root, attachToRoot, bindingComponent);
    }
}

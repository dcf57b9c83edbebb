package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.todo.leader.result.TodoResultQuestionDetailFragment;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;

public abstract class TodoResultQuestionDetailBinding extends ViewDataBinding {
    @NonNull
    public final IOTextView titleText;
    @NonNull
    public final IOTextView dateText;
    @NonNull
    public final IOTextView statusText;
    @NonNull
    public final IOTextView scoreText;
    @NonNull
    public final IProfileView profileView;
    @NonNull
    public final IOTextView answerText;
    @NonNull
    public final View divider;

    /**
     * Typed with the nested QuestionItem class, which ties this binding to that fragment's adapter
     * type.
     */
    @Bindable
    public TodoResultQuestionDetailFragment.QuestionAdapter.QuestionItem question;

    @Bindable
    public ResultListener item;

    /**
     * Stores the seven row views in argument order, after the three ViewDataBinding arguments.
     */
    public TodoResultQuestionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, IOTextView titleText, IOTextView dateText, IOTextView statusText, IOTextView scoreText, IProfileView profileView, IOTextView answerText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.scoreText = scoreText;
        this.profileView = profileView;
        this.answerText = answerText;
        this.divider = divider;
    }

    public abstract void setQuestion(@Nullable TodoResultQuestionDetailFragment.QuestionAdapter.QuestionItem question);

    public abstract void setItem(@Nullable ResultListener item);
}

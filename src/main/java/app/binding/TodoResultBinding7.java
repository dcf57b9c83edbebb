package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;

/**
 * Base for a per-user to-do result row. Its variables are a UserResultItem task and an
 * ResultListener.
 */
public abstract class TodoResultBinding7 extends ViewDataBinding {

    // views
    public final me.obteno.io.custom.view.IOTextView countText;
    public final me.obteno.io.custom.view.IOTextView dateText;
    public final View divider;
    public final me.obteno.io.custom.view.IOTextView noteText;
    public final me.obteno.io.scheduleV2.view.IProfileView profileView;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final me.obteno.io.custom.view.IOTextView statusText;
    public final me.obteno.io.custom.view.IOTextView subtitleText;
    public final me.obteno.io.custom.view.IOTextView titleText;
    // variables
    public ResultListener mInfo;
    public me.obteno.io.architecture.todo.leader.result.TodoResultTaskFragment.TodoResultAdapter.UserResultItem mTask;

    /**
     * Only rootLayout sits in a different place than among the fields. The six text views keep the
     * same relative order, so a mix-up among them would compile without error and bind the wrong
     * views.
     */
    public TodoResultBinding7(Object _bindingComponent, View _root, int _localFieldCount, me.obteno.io.custom.view.IOTextView countText, me.obteno.io.custom.view.IOTextView dateText, androidx.constraintlayout.widget.ConstraintLayout rootLayout, View divider, me.obteno.io.custom.view.IOTextView noteText, me.obteno.io.scheduleV2.view.IProfileView profileView, me.obteno.io.custom.view.IOTextView statusText, me.obteno.io.custom.view.IOTextView subtitleText, me.obteno.io.custom.view.IOTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countText = countText;
        this.dateText = dateText;
        this.divider = divider;
        this.noteText = noteText;
        this.profileView = profileView;
        this.rootLayout = rootLayout;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @NonNull
    static public TodoResultBinding7 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards the default component instead of null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    static public TodoResultBinding7 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The view is added to root only when attachToRoot is true.
        return (TodoResultBinding7)ViewDataBinding.inflateInternal(inflater, R.layout.todo_result, root, attachToRoot, bindingComponent);
    }

    public abstract void setInfo(@Nullable ResultListener info);
    public abstract void setTask(@Nullable me.obteno.io.architecture.todo.leader.result.TodoResultTaskFragment.TodoResultAdapter.UserResultItem task);

    /** The row's click listener, as the list adapter hands it over when it inflates the row. */
    public app.callbacks.ResultListener mListener;

    /**
     * Only the field is stored: unlike AttachImageBinding5.setWidget, this sets no dirty bit and
     * requests no rebind, so the call alone schedules no executeBindings pass.
     */
    public void setListener(@androidx.annotation.Nullable app.callbacks.ResultListener listener) {
        this.mListener = listener;
    }
}

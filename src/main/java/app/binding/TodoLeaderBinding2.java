package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.todo.leader.util.TodoComponentLabels;
import me.obteno.io.custom.view.IOTextView;

public abstract class TodoLeaderBinding2 extends ViewDataBinding {

    public final android.view.View dividerBottom;
    public final android.view.View dividerTop;
    public final IOTextView leaderAction;
    public final android.view.View leaderDivider;
    public final IOTextView leaderSubtitle;
    public final IOTextView leaderTitle;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.LinearLayout layoutContainer;

    /**
     * This field is public and mutable; it is expected to be assigned through a subclass's
     * `setLeaderUtil`.
     */
    public TodoComponentLabels leaderUtil;

    public TodoLeaderBinding2(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.LinearLayout layoutContainer
        , android.view.View dividerTop
        , android.view.View dividerBottom
        , IOTextView leaderTitle
        , IOTextView leaderSubtitle
        , android.view.View leaderDivider
        , IOTextView leaderAction
        ) {
        // The local field count is passed in by the subclass, which decides how many observable
        // objects it watches.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.layoutContainer = layoutContainer;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.leaderTitle = leaderTitle;
        this.leaderSubtitle = leaderSubtitle;
        this.leaderDivider = leaderDivider;
        this.leaderAction = leaderAction;
    }
    public abstract void setLeaderUtil(TodoComponentLabels leaderUtil);
    public static TodoLeaderBinding2 inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflateWithData(inflater, null);
    }
    public static TodoLeaderBinding2 inflateWithData(LayoutInflater inflater, Object factory) {
        // The parent is null and `attachToParent` is false, so the caller must add the returned
        // root view to a container itself, and no parent layout params are applied during
        // inflation.
        return ViewDataBinding.inflateInternal(inflater, R.layout.todo_leader, null, false, factory);
    }
}

package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di.ResourceIds2;
import me.obteno.io.architecture.common.view.IOProgressHalfCircle;
import me.obteno.io.architecture.todo.leader.util.PercentValue;
import me.obteno.io.custom.view.IOTextView;

public abstract class LeaderTodoBinding2 extends ViewDataBinding {
    public PercentValue mLeaderUtil;
    public final ConstraintLayout container;
    public final View divider;
    public final IOProgressHalfCircle progressCircle;
    public final IOTextView subtitleView;
    public final IOTextView titleView;

    public abstract void setLeaderUtil(PercentValue PercentValue);

    public LeaderTodoBinding2(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, IOProgressHalfCircle progressCircle, IOTextView titleView, View divider, IOTextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.progressCircle = progressCircle;
        this.titleView = titleView;
        this.divider = divider;
        this.subtitleView = subtitleView;
    }

    /**
     * Calls getDefaultComponent, then inflates through inflateWithComponent with a null binding
     * component.
     */
    public static LeaderTodoBinding2 inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflateWithComponent(inflater, null);
    }

    public static LeaderTodoBinding2 inflateWithComponent(LayoutInflater inflater, Object bindingComponent) {
        // Inflates leaderTodoProgressLayout with no parent and without attaching it, then casts
        // the binding created for that layout to this type.
        return (LeaderTodoBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.leaderTodoProgressLayout, null, false, bindingComponent);
    }
}

package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.leader.home.FeatureUiModel;
import me.obteno.io.custom.view.IOTextView;

public abstract class TodoItemBinding extends ViewDataBinding {

    /**
     * headerView is typed as plain View, unlike the IOTextView fields below it.
     */
    public final View headerView;
    public final IOTextView titleView;
    public final IOTextView subtitleView;
    public final IOTextView valueView;
    public final IOTextView detailView;
    public final IOTextView footerView;
    public final IOTextView actionView;
    public FeatureUiModel.Todo todo;

    public TodoItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View headerView, IOTextView titleView, IOTextView subtitleView, IOTextView valueView, IOTextView detailView, IOTextView footerView, IOTextView actionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = headerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.detailView = detailView;
        this.footerView = footerView;
        this.actionView = actionView;
    }

    public abstract void setTodo(FeatureUiModel.Todo todo);


    /**
     * Does the default component lookup, then delegates with a null component.
     */
    public static TodoItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }


    public static TodoItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (TodoItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.todoItem, root, attachToRoot, component);
    }


}

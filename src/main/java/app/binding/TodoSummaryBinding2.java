package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.widget.todo.TodoSummaryWidget;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.util.WidgetLayout;

public abstract class TodoSummaryBinding2 extends ViewDataBinding {

    public final IOTextView titleView;
    public final IOTextView subtitleView;
    public final WidgetLayout layout;
    public final IOTextView statusView;
    public TodoSummaryWidget widget;

    public TodoSummaryBinding2(Object _bindingComponent, View _root, int _localFieldCount
    , IOTextView titleView

    , IOTextView subtitleView

    , WidgetLayout layout

    , IOTextView statusView

    ) {
        // localFieldCount tells ViewDataBinding how many observable fields the binding watches.
        // The views are stored as they are given.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.layout = layout;
        this.statusView = statusView;
    }

    public static TodoSummaryBinding2 inflate(LayoutInflater inflater
    , ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static TodoSummaryBinding2 inflate(LayoutInflater inflater
    , ViewGroup parent, boolean attachToParent, Object component) {
        // attachToParent decides whether the inflated root is added to parent, and the cast
        // expects inflateInternal to return a binding for this layout.
        return (TodoSummaryBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.todoSummary, parent, attachToParent, component);
    }

    public abstract void setWidget(TodoSummaryWidget widget);
}

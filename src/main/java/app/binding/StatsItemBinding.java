/*
 * Holds final references to six IOTextView fields of the stats_item layout and declares no
 * bindable variable or setter. The static inflate overloads create instances by inflating that
 * layout through Android Data Binding and casting the result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;


public abstract class StatsItemBinding extends ViewDataBinding {
    public final IOTextView titleView;
    public final IOTextView valueView;
    public final IOTextView unitView;
    public final IOTextView changeView;
    public final IOTextView hintView;
    public final IOTextView footerView;

    /**
     * All six view parameters are IOTextView, so only their position tells them apart; swapping
     * any two compiles yet shows, for example, the unit where the value belongs.
     */
    public StatsItemBinding(Object _bindingComponent, View _root, int _localFieldCount, IOTextView titleView, IOTextView valueView, IOTextView unitView, IOTextView changeView, IOTextView hintView, IOTextView footerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.valueView = valueView;
        this.unitView = unitView;
        this.changeView = changeView;
        this.hintView = hintView;
        this.footerView = footerView;
    }

    public static StatsItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Passes a null binding component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, (Object) null);
    }

    public static StatsItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (StatsItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.stats_item, root, attachToRoot, component);
    }
}

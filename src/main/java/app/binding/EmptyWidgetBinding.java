package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.widget.common.EmptyWidget;

/**
 * Binding with no named child views. Everything shown comes from the single EmptyWidget variable.
 */
public abstract class EmptyWidgetBinding extends ViewDataBinding {
    public EmptyWidget emptyWidget;

    public EmptyWidgetBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public abstract void setEmptyWidget(EmptyWidget emptyWidget);

    /**
     * Inflates with the default component.
     */
    public static EmptyWidgetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, null);
    }

    /**
     * The cast relies on empty_widget generating this type.
     */
    public static EmptyWidgetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (EmptyWidgetBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.empty_widget, viewGroup, z, obj);
    }
}

/*
 * Abstract binding whose only content is an EmptyWidget variable, with no view fields.
 * setEmptyWidget is left to subclasses, and the static inflate methods build the binding for the
 * empty_widget layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.widget.common.EmptyWidget;

public abstract class EmptyWidgetBinding extends ViewDataBinding {
    public EmptyWidget emptyWidget;

    public EmptyWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setEmptyWidget(EmptyWidget emptyWidget);

    public static EmptyWidgetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Returns the binding that inflateInternal creates for empty_widget, cast to this type.
     */
    public static EmptyWidgetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (EmptyWidgetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.empty_widget, root, attachToRoot, component);
    }
}

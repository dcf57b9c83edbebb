/*
 * Declares the abstract binding for the box widget layout. The static inflate methods inflate
 * R.layout.widget_box and cast the result to this type, and subclasses implement setWidget to
 * accept the widget.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.obteno.io.architecture.widget.common.BoxWidget;

public abstract class BoxWidgetBinding extends androidx.databinding.ViewDataBinding {


    public static BoxWidgetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // the default component is looked up and passed on
        Object component = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, component);
    }

    public static BoxWidgetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast throws ClassCastException if the binding created for this layout is not a
        // subclass of this type.
        return (BoxWidgetBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.widget_box, root, attachToRoot, bindingComponent);
    }

    // variables
    public BoxWidget widget;

    public BoxWidgetBinding(Object bindingComponent, View root, int localFieldCount
    ){
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setWidget(me.obteno.io.architecture.widget.common.BoxWidget Widget);
}

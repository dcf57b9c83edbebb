/*
 * Holds a widget layout and a text view together with the TextWidget model they show, and leaves
 * setWidget to a concrete subclass. Static factories inflate R.layout.text_widget into this
 * binding type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

abstract public class TextWidgetBinding extends ViewDataBinding {

    public final me.obteno.io.util.WidgetLayout widgetLayout;
    public final me.obteno.io.custom.view.IOTextView textView;
    public me.obteno.io.architecture.widget.common.TextWidget mWidget;

    public TextWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , me.obteno.io.util.WidgetLayout widgetLayout
        , me.obteno.io.custom.view.IOTextView textView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.widgetLayout = widgetLayout;
        this.textView = textView;
    }
    public abstract void setWidget(me.obteno.io.architecture.widget.common.TextWidget Widget);

    public static TextWidgetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Both overloads end in inflateInternal with R.layout.text_widget; this one passes a null
        // binding component.
        return inflate(inflater, root, attachToRoot, null);
    }
    public static TextWidgetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The result of inflateInternal is cast, so the layout must produce a TextWidgetBinding or
        // this throws ClassCastException.
        return (TextWidgetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.text_widget, root, attachToRoot, bindingComponent);
    }
}

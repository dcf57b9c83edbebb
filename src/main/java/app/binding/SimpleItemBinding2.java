/*
 * Binding base for the item_simple layout, with no views or variables of its own, so its only role
 * is inflation. Unlike several sibling bindings, its short inflate overload forwards the default
 * component it looks up. The two overloads therefore differ only in where the component comes
 * from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleItemBinding2 extends ViewDataBinding {

    public SimpleItemBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static SimpleItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflate with the app's default binding component, if one is set.
        Object component = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, component);
    }

    public static SimpleItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only if the binding generated for item_simple extends this class.
        return (SimpleItemBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.item_simple, root, attachToRoot, component);
    }
}

/*
 * Abstract base for the simpleItem layout binding; it declares no view fields or variables and
 * only provides inflation, using the default DataBindingComponent unless a component is passed in.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class SimpleItemBinding extends androidx.databinding.ViewDataBinding {

    public SimpleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static SimpleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static SimpleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (SimpleItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.simpleItem, root, attachToRoot, component);
    }
}

/*
 * Binding for the empty_item layout that exposes no views or variables; it only offers inflate
 * helpers that return the binding for the inflated root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


public abstract class EmptyItemBinding3 extends ViewDataBinding {

    /**
     * No child views are kept, so only the component, the root view and the observed field count
     * reach ViewDataBinding.
     */
    public EmptyItemBinding3(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Forwards to the overload below with a null binding component.
     */
    public static EmptyItemBinding3 inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @SuppressWarnings("deprecation")
    public static EmptyItemBinding3 inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<EmptyItemBinding3>inflateInternal(inflater, R.layout.empty_item, root,
            attachToRoot, bindingComponent);
    }
}

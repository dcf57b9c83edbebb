/*
 * Abstract binding for the simpleLayout layout with no views or variables of its own; its
 * constructor forwards to ViewDataBinding, and its static inflate methods create instances through
 * inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


public abstract class SimpleLayoutBinding extends ViewDataBinding {



    public SimpleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }


    /**
     * Does the default component lookup, then delegates with a null component.
     */
    public static SimpleLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static SimpleLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (SimpleLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.simpleLayout, root, attachToRoot, component);
    }


}

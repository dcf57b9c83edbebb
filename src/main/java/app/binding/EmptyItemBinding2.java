/*
 * Abstract binding for the empty_item layout, which exposes no views or variables; its static
 * inflate methods only inflate the layout and return the binding as this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


public abstract class EmptyItemBinding2 extends ViewDataBinding {
    public EmptyItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static EmptyItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * attachToRoot decides whether the inflated view is added to root at once or root is only used
     * for its layout params.
     */
    public static EmptyItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (EmptyItemBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.empty_item, root, attachToRoot
                , bindingComponent);
    }
}

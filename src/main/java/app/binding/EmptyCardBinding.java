/*
 * Abstract binding for the empty-card layout, which exposes no views or variables; ViewDataBinding
 * keeps only its root, and the inflate methods create it.
 */
package app.binding;

import android.view.View;

public abstract class EmptyCardBinding extends androidx.databinding.ViewDataBinding {

    public EmptyCardBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static EmptyCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static EmptyCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only while item_empty_card's binding class is EmptyCardBinding; any other
        // type here would throw ClassCastException.
        return (EmptyCardBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, app.res.R.layout.item_empty_card, root, attachToRoot, bindingComponent);
    }

}

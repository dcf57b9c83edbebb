/*
 * Abstract binding with no views or variables; it only hands its arguments to ViewDataBinding.
 */
package app.binding;

import android.view.View;

public abstract class PlainBinding extends androidx.databinding.ViewDataBinding {

    public PlainBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}

/*
 * Abstract base for the layout_binding layout; both inflate helpers build the view tree without
 * attaching it to a parent and return it cast to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutBinding extends ViewDataBinding {
    public LayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static LayoutBinding inflate(LayoutInflater inflater) {
        // The returned default component is discarded, and inflation continues with a null
        // component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    public static LayoutBinding inflate(LayoutInflater inflater, Object component) {
        return (LayoutBinding) inflateInternal(inflater, R.layout.layout_binding, null, false, component);
    }
}

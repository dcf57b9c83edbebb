/*
 * Abstract binding for a placeholder layout that binds no views: it only inflates the layout and
 * keeps the item passed to setItem.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PlaceholderBinding extends ViewDataBinding {

    public PlaceholderBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static PlaceholderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Passes null as the component to the four-argument overload, which inflates the
        // placeholder layout and casts the result.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static PlaceholderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (PlaceholderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layoutPlaceholder, root, attachToRoot, bindingComponent);
    }

    /** The row's item; the placeholder shows none of it, and its adapters clear it with null. */
    protected Object mItem;

    public void setItem(Object item) {
        // Only stores the item; no rebind is requested.
        mItem = item;
    }
}

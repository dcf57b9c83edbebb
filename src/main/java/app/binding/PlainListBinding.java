/*
 * Binding base for the page_plain_list layout. It holds no view fields or variables and only
 * provides the two inflate helpers.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PlainListBinding extends ViewDataBinding {

    public PlainListBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static PlainListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Both overloads reach inflateInternal. This one always passes a null component, whatever
        // getDefaultComponent returns.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static PlainListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only if the binding generated for page_plain_list extends
        // PlainListBinding.
        return (PlainListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.page_plain_list, root, attachToRoot, component);
    }
}

/*
 * Abstract binding with no view fields of its own, created by two static inflate overloads from
 * the inflatable layout. The three-argument form forwards to the four-argument form, which hands
 * the inflater, parent, attach flag and component to ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


public abstract class InflatableBinding extends ViewDataBinding {

    public InflatableBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static InflatableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the default component is looked up, but no component is passed on
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static InflatableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A null root gives the inflated view no parent layout params and leaves it unattached,
        // whatever attachToRoot says.
        return ViewDataBinding.inflateInternal(inflater, R.layout.inflatable, root, attachToRoot, component);
    }
}

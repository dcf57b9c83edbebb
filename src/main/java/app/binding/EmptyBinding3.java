/*
 * Abstract binding for the empty layout, with no view fields and no variables. It passes its
 * constructor arguments up to ViewDataBinding and inflates R.layout.empty_layout through
 * inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class EmptyBinding3 extends androidx.databinding.ViewDataBinding {

    public EmptyBinding3(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
    @NonNull
    public static EmptyBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The component returned here is discarded, and null is passed on as the binding
        // component.
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @Nullable
    public static EmptyBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout params, following LayoutInflater's
        // usual rules.
        return (EmptyBinding3) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.empty_layout, root, attachToRoot, bindingComponent);
    }
}

/*
 * Provides the binding type for an empty state layout that has no bound views, variables or
 * observed fields. Only the inflate methods do any work.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


public abstract class EmptyStateBinding3 extends ViewDataBinding {

    /**
     * Passes straight to the base class; no view references are kept.
     */
    public EmptyStateBinding3(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * The default component is fetched but not used; null goes to the four-argument form.
     */
    public static EmptyStateBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static EmptyStateBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The empty state layout under its alias, which the mapper binds to this binding type.
        return (EmptyStateBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.emptyStateHolder, root, attachToRoot, bindingComponent);
    }
}

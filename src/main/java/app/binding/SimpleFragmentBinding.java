/*
 * Abstract binding for a fragment layout with a single ConstraintLayout root and no variables.
 * inflate passes the default component to inflateInternal, which inflates fragment_simple and
 * casts the result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


public abstract class SimpleFragmentBinding extends ViewDataBinding {

    public final ConstraintLayout rootView;
    
    public SimpleFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
    }

    public static SimpleFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflation below is given the default component.
        return SimpleFragmentBinding.inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SimpleFragmentBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if the layout's binding is not a subclass of this
        // type.
        return (SimpleFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_simple, root, attachToRoot, component);
    }
}

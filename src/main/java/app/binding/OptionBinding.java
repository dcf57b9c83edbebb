/*
 * Holds a single FeatureItem.FeatureTitle item for the option_item layout, set through an abstract
 * setter that a concrete subclass implements. It declares no view fields. inflate creates the
 * layout with ViewDataBinding.inflateInternal and casts the result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import plan.ui.FeatureItem;

public abstract class OptionBinding extends ViewDataBinding {

    // variables
    public FeatureItem.FeatureTitle mItem;
    /**
     * Only forwards the component, the root and the observed-field count, since there are no views
     * to keep.
     */
    public OptionBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setItem(FeatureItem.FeatureTitle visum);
    public static OptionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The default component is passed on to the full overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast assumes that R.layout.option_item is bound to a subclass of this type.
     */
    @NonNull
    public static OptionBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                boolean attachToRoot, @Nullable Object bindingComponent) {
        return (OptionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.option_item, root, attachToRoot, bindingComponent);
    }
}

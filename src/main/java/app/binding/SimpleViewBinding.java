package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of the item_spacer layout: a single view, the spacer whose height the holder sets,
 * and no variables.
 */
public abstract class SimpleViewBinding extends ViewDataBinding {
    public final View spacer;

    public SimpleViewBinding(Object bindingComponent, View root, int localFieldCount, View spacer) {
        super(bindingComponent, root, localFieldCount);
        this.spacer = spacer;
    }

    public static SimpleViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static SimpleViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (SimpleViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_spacer, root, attachToRoot, bindingComponent);
    }
}

/*
 * Abstract binding for item_single_field that holds no view references, only the bindable
 * MoreItem, whose setter a subclass supplies.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.adapter2.ListItem;

public abstract class SingleFieldBinding extends ViewDataBinding {

    @Bindable
    public ListItem.MoreItem mItem;

    /**
     * No view arguments are taken, so the binding exposes no views to callers.
     */
    public SingleFieldBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * This overload passes a null component to the four-argument version.
     */
    public static SingleFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static SingleFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Inflates item_single_field and returns its binding.
        return ViewDataBinding.<SingleFieldBinding>inflateInternal(inflater, R.layout.item_single_field,
            root, attachToRoot, component);
    }

    public abstract void setItem(@Nullable ListItem.MoreItem item);
}

/*
 * Carries one CategoryItem view model for the category_item layout, set through an abstract
 * setter, and declares no view fields. inflate builds the layout through
 * ViewDataBinding.inflateInternal and casts the result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.schedule.CategoryItem;

public abstract class ListItemBinding3 extends ViewDataBinding {

    // variables
    public CategoryItem mViewModel;
    public ListItemBinding3(Object _bindingComponent, View _root, int _localFieldCount
            ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(CategoryItem visum);
    /**
     * Delegates to the four-argument overload, passing a null binding component.
     */
    public static ListItemBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static ListItemBinding3 inflate(LayoutInflater inflater, ViewGroup root,
                                           boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ListItemBinding3)ViewDataBinding.inflateInternal(inflater, R.layout.category_item, root, attachToRoot, bindingComponent);
    }
}

/*
 * Abstract data-binding holder for one category row. The static inflate methods inflate the
 * category item layout through ViewDataBinding.inflateInternal and cast the result to this type. A
 * concrete subclass implements setCategoryItem to bind a CategoryItem.GroupItem.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import me.obteno.io.architecture.board.category.CategoryItem;

public abstract class CategoryItemBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Group item this row displays; it stays null until something assigns it.
     */
    public CategoryItem.GroupItem mCategoryItem;

    public CategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static CategoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates to the four-argument overload with a null binding component, so both entry
        // points inflate the same layout the same way.
        return inflate(inflater, root, attachToRoot, null);
    }
    public static CategoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (CategoryItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.categoryItem, root, attachToRoot, bindingComponent);
    }

    public abstract void setCategoryItem(CategoryItem.GroupItem CategoryItem);
}

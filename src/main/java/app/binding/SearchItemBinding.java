/*
 * Binds one row of the search_item layout (a root ConstraintLayout with an icon and a text) to a
 * SearchCustomItem, a ResultListener and the row's position. Rows are inflated through the static
 * overloads and then given their item and listener through the two abstract setters, which the
 * subclass returned by inflation implements.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.common.search.SearchCustomItem;
import me.obteno.io.custom.view.IOTextView;

public abstract class SearchItemBinding extends ViewDataBinding {

    // View
    public final ConstraintLayout root;
    public final ImageView itemIcon;
    public final IOTextView itemText;

    // Variables
    public SearchCustomItem searchItem;
    public ResultListener itemState;
    /**
     * Has no setter in this class, so it stays null until assigned directly; as an Integer rather
     * than int, null is its unset state.
     */
    public Integer itemPosition;

    public SearchItemBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout root2, ImageView itemIcon, IOTextView itemText) {
        super(bindingComponent, root, localFieldCount);
        // root2 lands in the public field root, while the View passed to super is what getRoot()
        // returns.
        this.root = root2;
        this.itemIcon = itemIcon;
        this.itemText = itemText;
    }

    public static SearchItemBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static SearchItemBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent, final Object bindingComponent) {
        // The cast expects R.layout.search_item to yield a SearchItemBinding and throws
        // ClassCastException otherwise.
        return (SearchItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.search_item, parent, attachToParent, bindingComponent);
    }

    abstract public void setSearchItem(@Nullable SearchCustomItem searchItem);
    abstract public void setItemState(@Nullable ResultListener itemState);

}

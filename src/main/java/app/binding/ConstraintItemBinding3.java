/*
 * Holds typed references to the root ConstraintLayout and an icon ImageView of the constraint_item
 * layout, and inflates that layout into a concrete binding through the data binding library.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


public abstract class ConstraintItemBinding3 extends ViewDataBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final ImageView iconImage;

    /**
     * Passes the component, root and count of observed local fields to ViewDataBinding; the two
     * views arrive already resolved from the inflated layout.
     */
    public ConstraintItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout, ImageView iconImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
    }

    /**
     * For callers without a component, this forwards to the overload below with a null binding
     * component.
     */
    public static ConstraintItemBinding3 inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * The warning is suppressed because inflateInternal is deprecated in the library; the new view
     * is attached to root only when attachToRoot is true.
     */
    @SuppressWarnings("deprecation")
    public static ConstraintItemBinding3 inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<ConstraintItemBinding3>inflateInternal(inflater, R.layout.constraint_item,
            root, attachToRoot, bindingComponent);
    }
}

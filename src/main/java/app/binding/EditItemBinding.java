/*
 * Abstract binding for an edit-text item layout with an error text, bound to a UserAddText item;
 * the static inflate methods build it from item_edit_text.
 */
package app.binding;

import android.view.View;

public abstract class EditItemBinding extends androidx.databinding.ViewDataBinding {

    public final me.obteno.io.custom.view.IOEditText editText;
    public app.profile2.UserAddText mItem;
    public final me.obteno.io.custom.view.IOTextView errorText;

    public EditItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , me.obteno.io.custom.view.IOEditText editText
        , me.obteno.io.custom.view.IOTextView errorText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.errorText = errorText;
    }

    public abstract void setItem(app.profile2.UserAddText Item);

    /**
     * Convenience overload for callers without a binding component; it forwards null as the
     * component.
     */
    public static EditItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static EditItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates item_edit_text and returns its binding; with attachToRoot true
        // the view is added to root, otherwise root only supplies layout parameters.
        return (EditItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, app.res.R.layout.item_edit_text, root, attachToRoot, bindingComponent);
    }

}

/*
 * Binding base for the item_edit row layout, which holds an edit field and a text view as final
 * fields. The setItemData setter is left to a concrete subclass. Callers get an instance from
 * either inflate method, and both reach ViewDataBinding.inflateInternal with the layout id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;
import app.profile2.UserEmployeeNumber;

public abstract class EditItemBinding2 extends ViewDataBinding {

    /**
     * This field holds the bound value. Nothing in this class writes it, so it stays null until
     * other code sets it.
     */
    public UserEmployeeNumber itemData;
    public final IOEditText editText;
    public final IOTextView textView;

    public EditItemBinding2(Object bindingComponent, View root, int localFieldCount, IOEditText editText, IOTextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
        this.textView = textView;
    }

    public static EditItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The default component is looked up, but its result is not used; the call below passes
        // null as the component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static EditItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (EditItemBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.item_edit, root, attachToRoot, component);
    }

    public abstract void setItemData(UserEmployeeNumber itemData);
}

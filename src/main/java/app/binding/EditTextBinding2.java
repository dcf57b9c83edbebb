/*
 * Abstract binding for the edit-text item layout. It holds the IOEditText and a widget reference
 * that concrete subclasses assign through setWidget. The two-argument inflate path uses the
 * component returned by DataBindingUtil.getDefaultComponent, and both overloads inflate
 * item_edit_text through ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.widget.common.EditTextWidget;
import me.obteno.io.custom.view.IOEditText;

public abstract class EditTextBinding2 extends ViewDataBinding {

    public final IOEditText editText;

    /**
     * This field is public and non-final; only setWidget implementations are expected to assign
     * it, after construction.
     */
    public EditTextWidget widget;

    public EditTextBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , IOEditText editText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
    }

    public static EditTextBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The default component is looked up and passed to inflation.
        Object component = DataBindingUtil.getDefaultComponent();
        // inflated with the default binding component
        return inflate(inflater, root, attachToRoot, component);
    }

    public static EditTextBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<EditTextBinding2>inflateInternal(inflater, R.layout.item_edit_text, root, attachToRoot, component);
    }

    /**
     * Implementations store the widget and schedule a rebind so that the edit text reflects it.
     */
    public abstract void setWidget(EditTextWidget widget);
}

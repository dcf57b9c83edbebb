/*
 * Abstract binding for the edit_text_3 layout that holds its IOEditText input and enclosing
 * ConstraintLayout. It declares no bound variables, so it only gives typed access to the two views
 * after inflation.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import me.obteno.io.custom.view.IOEditText;

public abstract class EditTextBinding3 extends androidx.databinding.ViewDataBinding {

    public final IOEditText textInput;

    public final ConstraintLayout rootLayout;

    public EditTextBinding3(Object _bindingComponent, View _root, int _localFieldCount, IOEditText textInput, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textInput = textInput;
        this.rootLayout = rootLayout;
    }

    public static EditTextBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Unlike the other overloads in this package, this one forwards the default component
        // itself rather than null, so a component registered with DataBindingUtil reaches the
        // four-argument inflate.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static EditTextBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (EditTextBinding3) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.edit_text_3, root, attachToRoot, component);
    }
}

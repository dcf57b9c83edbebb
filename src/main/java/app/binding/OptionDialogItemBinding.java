/*
 * Abstract binding for one option row of a multi-select dialog. It holds the check box, container
 * and title view given by the subclass, plus the option and listener that the subclass applies
 * through the two setters.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.common.dialog.MultiSelectDialog;
import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOTextView;

public abstract class OptionDialogItemBinding extends ViewDataBinding {
    public MultiSelectDialog.Item mOption;
    public ResultListener mListener;
    public final IOCheckBox checkBox;
    public final LinearLayout container;
    public final IOTextView titleView;

    /**
     * The views are stored in the order given, so a subclass must pass the check box, then the
     * container, then the title.
     */
    public OptionDialogItemBinding(Object bindingComponent, View root, int localFieldCount,
            IOCheckBox checkBox, LinearLayout container, IOTextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.container = container;
        this.titleView = titleView;
    }

    public static OptionDialogItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The default component is fetched and passed on. A null component is passed on as it is.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static OptionDialogItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The inflated binding is cast to this type, so the layout resource must generate a
        // subclass of it, or ClassCastException is thrown.
        return (OptionDialogItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layoutOptionDialogItem, root, attachToRoot, bindingComponent);
    }

    public abstract void setOption(MultiSelectDialog.Item option);

    public abstract void setListener(ResultListener listener);
}

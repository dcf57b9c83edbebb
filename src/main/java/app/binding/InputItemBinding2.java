/*
 * Binding for input_item that exposes an icon, a title IOTextView and an IOEditText, with an
 * OptionalValue handler as its only bindable variable. Inflation goes through the library's
 * inflateInternal, and the concrete subclass supplies setHandler.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.input3.OptionalValue;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;

public abstract class InputItemBinding2 extends ViewDataBinding {
    /**
     * Bindable handler object read by the layout's expressions; it may be null.
     */
    @Bindable public OptionalValue handler;
    @NonNull public final ImageView iconView;
    @NonNull public final IOTextView titleText;
    @NonNull public final IOEditText inputText;

    public InputItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView iconView, IOTextView titleText, IOEditText inputText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleText = titleText;
        this.inputText = inputText;
    }

    /**
     * Forwards the library's default binding component, which may be null if none was set, so any
     * adapters registered through it apply to this layout.
     */
    public static InputItemBinding2 inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @SuppressWarnings("deprecation")
    public static InputItemBinding2 inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object bindingComponent) {
        // The warning is suppressed for the deprecated inflateInternal call, which inflates
        // input_item under root.
        return ViewDataBinding.<InputItemBinding2>inflateInternal(inflater, R.layout.input_item, root,
            attachToRoot, bindingComponent);
    }

    /**
     * Implemented by the concrete binding; accepts null.
     */
    public abstract void setHandler(@Nullable OptionalValue model);
}

/*
 * Abstract base for the input layout, holding two icons and the input component, with no binding
 * variables.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


public abstract class InputBinding extends ViewDataBinding {

    // views
    public final android.widget.ImageView actionIcon;
    public final android.widget.ImageView icon;
    public final me.obteno.io.architecture.component.IOInput01 input;

    /**
     * The parameter order (actionIcon, input, icon) differs from the field order, so a subclass
     * must pass the input second.
     */
    public InputBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView actionIcon, me.obteno.io.architecture.component.IOInput01 input, android.widget.ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionIcon = actionIcon;
        this.icon = icon;
        this.input = input;
    }

    @NonNull
    static public InputBinding inflate(@NonNull LayoutInflater inflater) {
        // The default component is forwarded as the binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    static public InputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and attachToRoot false, the view is inflated on its own: no parent's
        // layout params apply, and the caller must add it to a container.
        return (InputBinding)ViewDataBinding.inflateInternal(inflater, R.layout.input, null, false, bindingComponent);
    }


}

/*
 * Declares the base binding for a layout holding one IORadioButton, with two RadioButtonWidget
 * variables that a subclass fills in. The static inflate methods build the concrete binding for
 * R.layout.radioButtonItem and return it as this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.widget.common.RadioButtonWidget;

public abstract class RadioButtonBinding extends ViewDataBinding {

    // views
    public final me.obteno.io.custom.view.IORadioButton radioButton;
    // variables
    public RadioButtonWidget option;
    public RadioButtonWidget widget;

    public RadioButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , me.obteno.io.custom.view.IORadioButton radioButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioButton = radioButton;
    }
    public abstract void setOption(RadioButtonWidget Option);
    public static RadioButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // The three-argument form passes null as the binding component.
        return inflate(inflater, root, attachToRoot, null);
    }
    public static RadioButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only if the binding class made for that layout extends
        // RadioButtonBinding; otherwise it throws ClassCastException.
        return (RadioButtonBinding)ViewDataBinding.inflateInternal(inflater, R.layout.radioButtonItem, root, attachToRoot, bindingComponent);
    }
}

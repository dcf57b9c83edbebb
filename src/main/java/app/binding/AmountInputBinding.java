/*
 * Holds the views and variables behind the amount_input layout: an edit field and a label as final
 * fields, plus a view model and a presenter slot. A concrete subclass fills the slots through the
 * abstract setters. Callers get an instance from inflate, which inflates R.layout.amount_input
 * through ViewDataBinding.inflateInternal and casts the result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import app.template.TemplateEditMemo;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;

public abstract class AmountInputBinding extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final IOEditText mInput;
    @androidx.annotation.NonNull
    public final IOTextView mLabel;
    // variables
    public TemplateEditMemo mViewModel;
    public ResultListener mPresenter;
    /**
     * Hands the component, the root view and the count of observed fields to ViewDataBinding, then
     * keeps the two views the layout lookup found; both are declared non-null.
     */
    public AmountInputBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , IOEditText Input, IOTextView Label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mInput = Input;
        this.mLabel = Label;
    }
    public abstract void setViewModel(@Nullable TemplateEditMemo viewModel);
    public abstract void setPresenter(@Nullable ResultListener presenter);
    /**
     * Delegates to the four-argument overload, passing a null binding component.
     */
    @NonNull
    public static AmountInputBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static AmountInputBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent)
    {
        return (AmountInputBinding)ViewDataBinding.inflateInternal(inflater, R.layout.amount_input, root, attachToRoot, bindingComponent);
    }
}

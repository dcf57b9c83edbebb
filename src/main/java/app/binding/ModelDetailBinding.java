/*
 * Abstract binding for the item_model_detail layout, with a title text view, a value text view and
 * one bindable ProfileEmployeeNumber model. setModel is implemented by the concrete subclass.
 * inflate builds the views and the binding through ViewDataBinding.inflateInternal, using the
 * default component unless one is given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;
import profile.ProfileEmployeeNumber;

public abstract class ModelDetailBinding extends ViewDataBinding {

    @NonNull
    public final IOTextView titleView;
    @NonNull
    public final IOTextView valueView;

    @Bindable
    public ProfileEmployeeNumber mModel;

    public ModelDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        IOTextView titleView, IOTextView valueView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.valueView = valueView;
    }
    public abstract void setModel(@Nullable ProfileEmployeeNumber model);

    @NonNull
    public static ModelDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ModelDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id decides which binding inflateInternal returns, and typing it as
        // ModelDetailBinding requires that binding to extend this class.
        return ViewDataBinding.<ModelDetailBinding>inflateInternal(inflater, R.layout.item_model_detail, root, attachToRoot, component);
    }


}

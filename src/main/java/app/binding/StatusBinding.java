/*
 * Abstract binding for the item_status layout with three text views, a ResultListener and a
 * QuaveTraBrandList status. A concrete subclass receives the two values through setVm and
 * setStatus, and instances come from the static inflate methods.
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

import app.callbacks.ResultListener;
import app.quavetra.model.QuaveTraBrandList;
import me.obteno.io.custom.view.IOTextView;

public abstract class StatusBinding extends ViewDataBinding {
    @NonNull
    public final IOTextView text;

    @NonNull
    public final IOTextView text1;

    @NonNull
    public final IOTextView text2;

    @Bindable
    public ResultListener mVm;

    @Bindable
    public QuaveTraBrandList mStatus;

    /**
     * text, text1 and text2 are all IOTextView, so their order in this call is checked only at run
     * time.
     */
    public StatusBinding(Object _bindingComponent, View _root, int _localFieldCount, IOTextView text, IOTextView text1, IOTextView text2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
        this.text1 = text1;
        this.text2 = text2;
    }

    @NonNull
    public static StatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                        boolean attachToRoot) {
        // The default component's return value is unused, and null is passed as the component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static StatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                        boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if item_status produces a binding of another type.
        return (StatusBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.item_status, root, attachToRoot, component);
    }

    public abstract void setVm(@Nullable ResultListener vm);

    public abstract void setStatus(@Nullable QuaveTraBrandList status);
}

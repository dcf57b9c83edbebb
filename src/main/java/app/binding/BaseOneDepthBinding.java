/*
 * Binds a one-level row made of an icon, a title, a divider and their layout. It has two
 * variables: a ResultListener named viewModel and the row's OneDepthData. Both setters are
 * abstract, so the implementing class decides how the data reaches the views and how the listener
 * is used. This class only holds the views and inflates the baseOneDepth layout through the two
 * overloads.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.common.fragment.data.OneDepthData;
import me.obteno.io.custom.view.IOTextView;

public abstract class BaseOneDepthBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final IOTextView titleText;
    @NonNull
    public final View divider;

    /**
     * Callback variable. In this package a ResultListener receives a value through onResult, as
     * the click handlers of the concrete bindings below show.
     */
    public ResultListener mViewModel;
    public OneDepthData mData;

    public BaseOneDepthBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView, ConstraintLayout layout, IOTextView titleText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.layout = layout;
        this.titleText = titleText;
        this.divider = divider;
    }

    @NonNull
    public static BaseOneDepthBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Passes a null component on to the full overload.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static BaseOneDepthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                              @Nullable Object component) {
        return (BaseOneDepthBinding) inflateInternal(inflater, R.layout.baseOneDepth, root, attachToRoot, component);
    }

    public abstract void setViewModel(@Nullable ResultListener viewModel);

    public abstract void setData(@Nullable OneDepthData data);

}

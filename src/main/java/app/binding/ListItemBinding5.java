/*
 * Abstract binding for a row of one text view and one image, fed a FeatureDetailDesc through
 * setItem, whose body is left to a subclass. Both static inflate overloads build it from
 * list_item_5, and the shorter one forwards a null component to the longer.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.feature.FeatureState;
import me.obteno.io.custom.view.IOTextView;

public abstract class ListItemBinding5 extends ViewDataBinding {

    @NonNull
    public final IOTextView textView;

    @NonNull
    public final ImageView imageView;

    /**
     * The row's item field, public and null until assigned.
     */
    public FeatureState.FeatureDetailDesc mItem;

    public ListItemBinding5(Object _bindingComponent, View _root, int _localFieldCount, IOTextView textView, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
        this.imageView = imageView;
    }

    /**
     * Each implementation decides how the item reaches textView and imageView.
     */
    public abstract void setItem(@Nullable FeatureState.FeatureDetailDesc item);

    @NonNull
    public static ListItemBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the default component is looked up, but no component is passed on
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ListItemBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is non-null it supplies layout params, and the view joins it only if
        // attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_5, root, attachToRoot, component);
    }
}

/*
 * Abstract binding for a row of two images and four texts, fed a product summary and a post
 * summary through two abstract setters left to a subclass. The three-argument inflate looks up the
 * default component but forwards null, so only the four-argument form inflates product_post with a
 * chosen component.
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

import app.callbacks.ResultListener;
import filter.items.ExtendedFilterSettings;
import me.obteno.io.custom.view.IOTextView;

public abstract class ProductPostBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final IOTextView textOne;

    @NonNull
    public final IOTextView textTwo;

    @NonNull
    public final IOTextView textThree;

    @NonNull
    public final IOTextView textFour;

    /**
     * Holds a ResultListener under the product-summary name. Both variable fields are public, null
     * until assigned, and unread here.
     */
    public ResultListener mProductSummary;

    public ExtendedFilterSettings mPostSummary;

    /**
     * Four IOTextView parameters sit side by side, so swapping two still compiles. The order here
     * alone decides which field gets which view.
     */
    public ProductPostBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageOne, ImageView imageTwo, IOTextView textOne, IOTextView textTwo,
            IOTextView textThree, IOTextView textFour) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
    }

    /**
     * How either summary reaches the views is left entirely to the implementing subclass.
     */
    public abstract void setProductSummary(@Nullable ResultListener productSummary);

    public abstract void setPostSummary(@Nullable ExtendedFilterSettings postSummary);

    @NonNull
    public static ProductPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the default component is looked up, but no component is passed on
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ProductPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.product_post, root, attachToRoot, component);
    }
}

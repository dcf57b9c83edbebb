/*
 * Abstract binding for a detail card with title, price and info texts, a horizontal progress line
 * and two images. It takes three variables (a product detail, an item and a seller summary)
 * through abstract setters that a subclass implements. Unlike the sibling bindings, its
 * three-argument inflate hands the default component on instead of null, and the four-argument
 * overload then inflates product_detail_2 through ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.common.view.IOProgressHorizontalLine;
import me.obteno.io.architecture.fm.leader.data.BradeLixDetail;
import me.obteno.io.custom.view.IOTextView;
import app.fm.model.FMTrend;

public abstract class ProductDetailBinding2 extends ViewDataBinding {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final IOTextView titleText;

    @NonNull
    public final IOProgressHorizontalLine progressLine;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final IOTextView priceText;

    @NonNull
    public final IOTextView infoText;

    @NonNull
    public final ImageView thumbImage;

    /**
     * The three variable fields below are public, start null and are never read in this class.
     */
    public BradeLixDetail mProductDetail;

    public ResultListener mItem;

    public FMTrend mSellerSummary;

    public ProductDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, IOTextView titleText, IOProgressHorizontalLine progressLine,
            ImageView imageView, IOTextView priceText, IOTextView infoText, ImageView thumbImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.titleText = titleText;
        this.progressLine = progressLine;
        this.imageView = imageView;
        this.priceText = priceText;
        this.infoText = infoText;
        this.thumbImage = thumbImage;
    }

    /**
     * Each setter is abstract, so storing the value and scheduling a rebind depends entirely on
     * the subclass.
     */
    public abstract void setProductDetail(@Nullable BradeLixDetail productDetail);

    public abstract void setItem(@Nullable ResultListener item);

    public abstract void setSellerSummary(@Nullable FMTrend sellerSummary);

    /**
     * DataBindingUtil returns null when no default component has been set, and in that case this
     * call behaves like passing null directly.
     */
    @NonNull
    public static ProductDetailBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the default component is looked up and passed on
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProductDetailBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root supplies layout params, and the view is added to it only when
        // attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.product_detail_2, root, attachToRoot, component);
    }
}

/*
 * Abstract binding for the item_product_card layout. It exposes the card, divider and accent
 * views, an image, four text views, a constraint Group and a nested RectProfileBinding. It carries
 * two bindable values, an OTMainSchedule item and a ResultListener handler, whose setters the
 * concrete subclass implements. inflate builds the view hierarchy and this binding in one step
 * through ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.custom.view.IOTextView;
import app.schedule.OTMainSchedule;

public abstract class ProductCardBinding2 extends ViewDataBinding {

    @NonNull
    public final CardView cardView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final View accentView;
    /**
     * A ConstraintLayout Group, so visibility set on it applies to every view it references.
     */
    @NonNull
    public final Group group;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final IOTextView labelView;
    @NonNull
    public final IOTextView valueView;
    @NonNull
    public final IOTextView titleView;
    @NonNull
    public final IOTextView subtitleView;
    /**
     * Binding of a nested layout rather than a view; the views of that layout are reached through
     * it.
     */
    @NonNull
    public final RectProfileBinding stateBinding;

    @Bindable
    public OTMainSchedule mItem;
    @Bindable
    public ResultListener mHandler;

    public ProductCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        CardView cardView, View dividerView, View accentView, ImageView imageView, IOTextView titleView, IOTextView subtitleView, RectProfileBinding stateBinding,
        Group group, IOTextView labelView, IOTextView valueView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.dividerView = dividerView;
        this.accentView = accentView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.stateBinding = stateBinding;
        this.group = group;
        this.labelView = labelView;
        this.valueView = valueView;
    }
    public abstract void setItem(@Nullable OTMainSchedule item);

    public abstract void setHandler(@Nullable ResultListener handler);

    @NonNull
    public static ProductCardBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component. With attachToRoot false, root only supplies
        // layout parameters and the view is not added.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProductCardBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The binding created for item_product_card is returned typed as this class.
        return ViewDataBinding.<ProductCardBinding2>inflateInternal(inflater, R.layout.item_product_card, root, attachToRoot, component);
    }


}

/*
 * Declares the binding contract for the feature_item_2 layout: a subclass supplies the card,
 * divider, four icons, two side layouts and the title, and receives the FeatureUiModel.C2E value
 * through setFeature. Instances come from the inflate overloads, both of which end in
 * ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import me.obteno.io.architecture.leader.home.FeatureUiModel;
import me.obteno.io.custom.view.IOTextView;

public abstract class FeatureItemBinding2 extends ViewDataBinding {
    public final CardView cardView;
    public final View dividerView;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final ImageView topIcon;
    public final ImageView bottomIcon;
    public final ConstraintLayout leftLayout;
    public final ConstraintLayout rightLayout;
    public final IOTextView titleText;
    /**
     * Null until set; the abstract setFeature is where a subclass takes the value and decides
     * which views it drives.
     */
    public FeatureUiModel.C2E feature;

    /**
     * Stores the views exactly as given. Several parameters share the ImageView and
     * ConstraintLayout types, so a swapped argument order would still compile, and the subclass
     * must keep this order.
     */
    public FeatureItemBinding2(Object bindingComponent, View root, int localFieldCount, CardView cardView, View dividerView, ImageView leftIcon, ImageView rightIcon, ImageView topIcon, ImageView bottomIcon, ConstraintLayout leftLayout, ConstraintLayout rightLayout, IOTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.dividerView = dividerView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.topIcon = topIcon;
        this.bottomIcon = bottomIcon;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.titleText = titleText;
    }

    public abstract void setFeature(FeatureUiModel.C2E feature);

    /**
     * The three-argument form calls DataBindingUtil.getDefaultComponent() and then inflates with a null binding component.
     */
    public static FeatureItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * The cast requires feature_item_2 to be bound to a subclass of this class; otherwise it
     * throws ClassCastException.
     */
    public static FeatureItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (FeatureItemBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.feature_item_2, root, attachToRoot, bindingComponent);
    }
}

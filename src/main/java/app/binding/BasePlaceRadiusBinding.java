/*
 * Binds a radius input row for a place. The row has a title and subtitle, an editable input, a map
 * inside a card, hint and value texts, and left and right icons. Its single variable is the radius
 * item from the place leader add adapter's UiModel, set through the abstract setRadiusItem. Both
 * inflate overloads end in inflateInternal with the basePlaceRadius layout, and the result is cast
 * to this type.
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

import me.obteno.io.architecture.common.view.IOMapViewV2;
import me.obteno.io.architecture.place.leader.add.adapter.PlaceLeaderAddAdapter;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;

public abstract class BasePlaceRadiusBinding extends ViewDataBinding {

    @NonNull
    public final IOTextView titleText;
    @NonNull
    public final IOTextView subtitleText;
    /**
     * Editable input view; this class keeps only the reference and does not read its text.
     */
    @NonNull
    public final IOEditText inputText;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final IOMapViewV2 mapView;
    @NonNull
    public final IOTextView hintText;
    @NonNull
    public final IOTextView valueText;
    @NonNull
    public final ImageView iconLeft;
    @NonNull
    public final ImageView iconRight;

    /**
     * Model variable for the row; setRadiusItem is its setter.
     */
    public PlaceLeaderAddAdapter.UiModel.ItemCheckPlaceMapInputRadius mRadiusItem;

    /**
     * Stores the nine views in the order passed, after the base constructor has run first, as Java
     * requires.
     */
    public BasePlaceRadiusBinding(Object _bindingComponent, View _root, int _localFieldCount, IOTextView titleText, IOTextView subtitleText, IOEditText inputText, CardView cardView, IOMapViewV2 mapView, IOTextView hintText, IOTextView valueText, ImageView iconLeft, ImageView iconRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.inputText = inputText;
        this.cardView = cardView;
        this.mapView = mapView;
        this.hintText = hintText;
        this.valueText = valueText;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
    }

    @NonNull
    public static BasePlaceRadiusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null component.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static BasePlaceRadiusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                 @Nullable Object component) {
        // Returns the binding for the inflated layout, cast to this abstract type.
        return (BasePlaceRadiusBinding) inflateInternal(inflater, R.layout.basePlaceRadius, root, attachToRoot, component);
    }

    public abstract void setRadiusItem(@Nullable PlaceLeaderAddAdapter.UiModel.ItemCheckPlaceMapInputRadius radiusItem);

}

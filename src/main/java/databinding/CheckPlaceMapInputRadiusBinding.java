package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.view.IOMapViewV2;
import me.obteno.io.architecture.place.leader.add.adapter.PlaceLeaderAddAdapter;
import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;

/**
 * Base binding of the map and radius row of the workplace add screen (check_place_map_input_radius):
 * the map with its initializing message and expand button, the radius input with its error message
 * and icon, and the radius guide.
 */
public abstract class CheckPlaceMapInputRadiusBinding extends ViewDataBinding {

    // views
    @NonNull
    public final IOMapViewV2 map;
    @NonNull
    public final IOTextView checkPlaceMapInputRadiusMapInitializeMessage;
    @NonNull
    public final ImageView expandButton;
    @NonNull
    public final IOEditText input;
    @NonNull
    public final IOTextView checkPlaceMapInputRadiusErrorMessage;
    @NonNull
    public final ImageView errorIcon;
    @NonNull
    public final IOTextView checkPlaceMapInputRadiusGuide;
    // variables
    @Nullable
    protected PlaceLeaderAddAdapter.UiModel.ItemCheckPlaceMapInputRadius mItem;

    protected CheckPlaceMapInputRadiusBinding(Object _bindingComponent, View _root, int _localFieldCount,
            IOMapViewV2 map, IOTextView checkPlaceMapInputRadiusMapInitializeMessage, ImageView expandButton,
            IOEditText input, IOTextView checkPlaceMapInputRadiusErrorMessage, ImageView errorIcon,
            IOTextView checkPlaceMapInputRadiusGuide) {
        super(_bindingComponent, _root, _localFieldCount);
        this.map = map;
        this.checkPlaceMapInputRadiusMapInitializeMessage = checkPlaceMapInputRadiusMapInitializeMessage;
        this.expandButton = expandButton;
        this.input = input;
        this.checkPlaceMapInputRadiusErrorMessage = checkPlaceMapInputRadiusErrorMessage;
        this.errorIcon = errorIcon;
        this.checkPlaceMapInputRadiusGuide = checkPlaceMapInputRadiusGuide;
    }

    @Nullable
    public PlaceLeaderAddAdapter.UiModel.ItemCheckPlaceMapInputRadius getItem() {
        return mItem;
    }

    public abstract void setItem(@Nullable PlaceLeaderAddAdapter.UiModel.ItemCheckPlaceMapInputRadius item);

    @NonNull
    public static CheckPlaceMapInputRadiusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<CheckPlaceMapInputRadiusBinding>inflateInternal(inflater, R.layout.check_place_map_input_radius, root, attachToRoot, null);
    }
}

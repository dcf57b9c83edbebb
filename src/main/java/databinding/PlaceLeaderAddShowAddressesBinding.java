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
 * Base binding of the name and address row of the workplace add screen
 * (place_leader_add_show_addresses): the workplace name field in its input layout with its error
 * message and icon, and the read-only map of the chosen address with its expand button.
 */
public abstract class PlaceLeaderAddShowAddressesBinding extends ViewDataBinding {

    // views
    @NonNull
    public final View workplaceNameInputLayout;
    @NonNull
    public final IOEditText workplaceNameInputEditText;
    @NonNull
    public final IOTextView workplaceNameErrorMessage;
    @NonNull
    public final ImageView workplaceNameErrorIcon;
    @NonNull
    public final IOMapViewV2 map;
    @NonNull
    public final ImageView expandButton;
    // variables
    @Nullable
    protected PlaceLeaderAddAdapter.UiModel.ItemPlaceLeaderAddShowAddresses mItem;

    protected PlaceLeaderAddShowAddressesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View workplaceNameInputLayout, IOEditText workplaceNameInputEditText, IOTextView workplaceNameErrorMessage,
            ImageView workplaceNameErrorIcon, IOMapViewV2 map, ImageView expandButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.workplaceNameInputLayout = workplaceNameInputLayout;
        this.workplaceNameInputEditText = workplaceNameInputEditText;
        this.workplaceNameErrorMessage = workplaceNameErrorMessage;
        this.workplaceNameErrorIcon = workplaceNameErrorIcon;
        this.map = map;
        this.expandButton = expandButton;
    }

    @Nullable
    public PlaceLeaderAddAdapter.UiModel.ItemPlaceLeaderAddShowAddresses getItem() {
        return mItem;
    }

    public abstract void setItem(@Nullable PlaceLeaderAddAdapter.UiModel.ItemPlaceLeaderAddShowAddresses item);

    @NonNull
    public static PlaceLeaderAddShowAddressesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PlaceLeaderAddShowAddressesBinding>inflateInternal(inflater, R.layout.place_leader_add_show_addresses, root, attachToRoot, null);
    }
}

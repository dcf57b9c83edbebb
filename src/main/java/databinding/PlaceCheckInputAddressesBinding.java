package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.place.leader.add.adapter.PlaceLeaderAddAdapter;
import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;

/**
 * Base binding of the address input row of the workplace add screen (place_check_input_addresses):
 * the road-name address field in its input layout, the edit toggle, the location check button and
 * the error message with its icon.
 */
public abstract class PlaceCheckInputAddressesBinding extends ViewDataBinding {

    // views
    @NonNull
    public final View addressInputLayout;
    @NonNull
    public final IOEditText inputAddressAutocomplete;
    @NonNull
    public final IOTextView modifyAddressButton;
    @NonNull
    public final IOTextView checkLocationButton;
    @NonNull
    public final IOTextView errorMessage;
    @NonNull
    public final ImageView errorIcon;
    // variables
    @Nullable
    protected PlaceLeaderAddAdapter.UiModel.ItemPlaceCheckInputAddresses mItem;

    protected PlaceCheckInputAddressesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View addressInputLayout, IOEditText inputAddressAutocomplete, IOTextView modifyAddressButton,
            IOTextView checkLocationButton, IOTextView errorMessage, ImageView errorIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressInputLayout = addressInputLayout;
        this.inputAddressAutocomplete = inputAddressAutocomplete;
        this.modifyAddressButton = modifyAddressButton;
        this.checkLocationButton = checkLocationButton;
        this.errorMessage = errorMessage;
        this.errorIcon = errorIcon;
    }

    @Nullable
    public PlaceLeaderAddAdapter.UiModel.ItemPlaceCheckInputAddresses getItem() {
        return mItem;
    }

    public abstract void setItem(@Nullable PlaceLeaderAddAdapter.UiModel.ItemPlaceCheckInputAddresses item);

    @NonNull
    public static PlaceCheckInputAddressesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PlaceCheckInputAddressesBinding>inflateInternal(inflater, R.layout.place_check_input_addresses, root, attachToRoot, null);
    }
}

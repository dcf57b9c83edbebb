/*
 * Exposes the views of the place_address_input layout (address and city edit fields with their
 * labels, state, zip and country labels and an address icon) along with an address item from
 * PlaceLeaderAddAdapter's UI model. The inflate overloads create the view tree through
 * ViewDataBinding.inflateInternal, and setAddress is left to the subclass that inflation returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.place.leader.add.adapter.PlaceLeaderAddAdapter;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;

public abstract class PlaceAddressInputBinding extends ViewDataBinding {

    // View
    public final IOTextView root;
    public final IOEditText addressInput;
    public final IOTextView addressLabel;
    public final IOTextView cityLabel;
    public final IOEditText cityInput;
    public final IOTextView stateLabel;
    public final IOTextView zipLabel;
    public final IOTextView countryLabel;
    public final ImageView addressIcon;

    // variables
    public PlaceLeaderAddAdapter.UiModel.ItemPlaceCheckInputAddresses address;

    public PlaceAddressInputBinding(Object bindingComponent, View root, int localFieldCount, IOTextView root2, IOEditText addressInput, IOTextView addressLabel, IOTextView cityLabel, IOEditText cityInput, IOTextView stateLabel, IOTextView zipLabel, IOTextView countryLabel, ImageView addressIcon) {
        super(bindingComponent, root, localFieldCount);
        // The IOTextView passed as root2 is stored in the field named root, which is separate from
        // the View argument handed to super. getRoot() returns that View, so code that needs the
        // row's top view should call getRoot() rather than read this field.
        this.root = root2;
        this.addressInput = addressInput;
        this.addressLabel = addressLabel;
        this.cityLabel = cityLabel;
        this.cityInput = cityInput;
        this.stateLabel = stateLabel;
        this.zipLabel = zipLabel;
        this.countryLabel = countryLabel;
        this.addressIcon = addressIcon;
    }

    public static PlaceAddressInputBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        // Delegates to the four-argument overload with a null binding component.
        return inflate(inflater, parent, attachToParent, null);
    }

    public static PlaceAddressInputBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent, final Object bindingComponent) {
        return (PlaceAddressInputBinding) ViewDataBinding.inflateInternal(inflater, R.layout.place_address_input, parent, attachToParent, bindingComponent);
    }

    abstract public void setAddress(@Nullable PlaceLeaderAddAdapter.UiModel.ItemPlaceCheckInputAddresses address);
}

/*
 * Abstract binding for an address layout that pairs a title, a subtitle and an editable address
 * input with a map card and map view. It also holds a hint and a content row with primary and
 * secondary text, an icon and a chevron. A concrete subclass supplies the eleven views through the
 * constructor and implements setAddress for the adapter's ItemPlaceLeaderAddShowAddresses model.
 * Instances come from the static inflate methods, which inflate the placeAddress layout via
 * ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.view.IOMapViewV2;
import me.obteno.io.architecture.place.leader.add.adapter.PlaceLeaderAddAdapter;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;

public abstract class PlaceAddressBinding extends ViewDataBinding {

    public final IOTextView titleView;
    public final IOTextView subtitleView;
    public final IOEditText addressInput;
    public final CardView mapCard;
    public final IOMapViewV2 mapView;
    public final IOTextView hintView;
    public final ConstraintLayout contentLayout;
    public final IOTextView primaryView;
    public final IOTextView secondaryView;
    public final ImageView iconView;
    public final ImageView chevronView;
    /**
     * This field is public and mutable, so code holding the binding can read the last model set;
     * nothing in this class assigns it.
     */
    public PlaceLeaderAddAdapter.UiModel.ItemPlaceLeaderAddShowAddresses address;

    /**
     * The view arguments are stored as final fields in the order given, and _localFieldCount goes
     * unchanged to ViewDataBinding.
     */
    public PlaceAddressBinding(Object _bindingComponent, View _root, int _localFieldCount, IOTextView titleView, IOTextView subtitleView, IOEditText addressInput, CardView mapCard, IOMapViewV2 mapView, IOTextView hintView, ConstraintLayout contentLayout, IOTextView primaryView, IOTextView secondaryView, ImageView iconView, ImageView chevronView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.addressInput = addressInput;
        this.mapCard = mapCard;
        this.mapView = mapView;
        this.hintView = hintView;
        this.contentLayout = contentLayout;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.iconView = iconView;
        this.chevronView = chevronView;
    }

    public abstract void setAddress(PlaceLeaderAddAdapter.UiModel.ItemPlaceLeaderAddShowAddresses address);


    /**
     * Calls getDefaultComponent, then calls the four-argument overload with a null component.
     */
    public static PlaceAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }


    /**
     * attachToRoot follows LayoutInflater semantics: when it is true, the inflated view is added
     * to root.
     */
    public static PlaceAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (PlaceAddressBinding) ViewDataBinding.inflateInternal(inflater, R.layout.placeAddress, root, attachToRoot, component);
    }


}

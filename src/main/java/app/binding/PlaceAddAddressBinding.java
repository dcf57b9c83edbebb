/*
 * Declares the views of a place-address form and a PlaceAddAddressViewModel for data binding. The
 * form has name and detail inputs, postal code and address texts, home and office radio buttons, a
 * map view, a scroll container, hint, error and save texts, and six labels. A generated subclass
 * resolves the views and passes them to the constructor, which stores each one in a final field;
 * the view model is the only field the constructor does not set.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.view.IOMapViewV2;
import me.obteno.io.architecture.place.add.PlaceAddAddressViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IORadioButton;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

public abstract class PlaceAddAddressBinding extends ViewDataBinding {
    public final IOTextView labelOne;

    public final IOTextView postalCodeView;

    public final IOTextView labelTwo;

    public final IOEditText detailEdit;

    public final IOEditText nameEdit;

    public final NestedScrollView formScroll;

    public final IOTextView labelThree;

    /**
     * The officeRadio and homeRadio fields are separate; nothing in this class groups them or
     * enforces that only one is checked.
     */
    public final IORadioButton officeRadio;

    /**
     * A ConstraintLayout Group applies visibility and elevation changes to all the views it
     * references at once.
     */
    public final Group extraGroup;

    public final IORadioButton homeRadio;

    /**
     * Starts as null, because the constructor never assigns it; no getter is declared in this
     * class.
     */
    public PlaceAddAddressViewModel viewModel;

    public final IOTextView errorView;

    public final IOTextView labelSix;

    public final IOTextView labelFour;

    public final IOTextView hintView;

    public final IOTextView saveView;

    public final IOTextView labelFive;

    public final IOSubToolBarV2View toolBar;

    public final IOTextView labelView;

    public final IOMapViewV2 mapView;

    public final IOTextView addressView;

    /**
     * Twenty views are taken in this order. Several share the IOTextView type, so passing them out
     * of order assigns the wrong view without a compile error.
     */
    public PlaceAddAddressBinding(Object _bindingComponent, View _root, int _localFieldCount, IOEditText nameEdit, IOTextView postalCodeView, IOTextView addressView, IOEditText detailEdit, IOTextView labelView, Group extraGroup, IOMapViewV2 mapView, NestedScrollView formScroll, IOTextView hintView, IOTextView errorView, IOTextView saveView, IORadioButton homeRadio, IORadioButton officeRadio, IOSubToolBarV2View toolBar, IOTextView labelOne, IOTextView labelTwo, IOTextView labelThree, IOTextView labelFour, IOTextView labelFive, IOTextView labelSix) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameEdit = nameEdit;
        this.postalCodeView = postalCodeView;
        this.addressView = addressView;
        this.detailEdit = detailEdit;
        this.labelView = labelView;
        this.extraGroup = extraGroup;
        this.mapView = mapView;
        this.formScroll = formScroll;
        this.hintView = hintView;
        this.errorView = errorView;
        this.saveView = saveView;
        this.homeRadio = homeRadio;
        this.officeRadio = officeRadio;
        this.toolBar = toolBar;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
    }
}

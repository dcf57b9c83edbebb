/*
 * Holds the views of a place-adding screen along with a LocationCheckViewModel slot. The views
 * include the toolbar and map, the address, name and phone texts, two radio buttons, and the save,
 * cancel, hint and error texts. The constructor stores each of the fourteen views it receives in a
 * final field, so all of them must be resolved before construction; the view model field is the
 * only mutable one.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import me.obteno.io.architecture.common.view.IOMapViewV2;
import me.obteno.io.architecture.place.add.LocationCheckViewModel;
import me.obteno.io.custom.view.IORadioButton;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

public abstract class PlaceAddBinding2 extends androidx.databinding.ViewDataBinding {

  /**
   * The argument order matches the field order, starting with the guideline. Swapping two
   * IOTextView arguments would still compile but would bind the wrong views.
   */
  public PlaceAddBinding2(Object _bindingComponent, View _root, int _localFieldCount, Guideline guideline, IOTextView titleText, IOMapViewV2 mapView, NestedScrollView scrollView, IOTextView addressText, IOTextView nameText, IOTextView phoneText, IORadioButton radioButtonA, IORadioButton radioButtonB, IOSubToolBarV2View toolBar, IOTextView saveText, IOTextView cancelText, IOTextView hintText, IOTextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.titleText = titleText;
    this.mapView = mapView;
    this.scrollView = scrollView;
    this.addressText = addressText;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.radioButtonA = radioButtonA;
    this.radioButtonB = radioButtonB;
    this.toolBar = toolBar;
    this.saveText = saveText;
    this.cancelText = cancelText;
    this.hintText = hintText;
    this.errorText = errorText;
  }

  public final Guideline guideline;

  public final IOTextView titleText;

  public final IOMapViewV2 mapView;

  public final NestedScrollView scrollView;

  public final IOTextView addressText;

  public final IOTextView nameText;

  public final IOTextView phoneText;

  public final IORadioButton radioButtonA;

  public final IORadioButton radioButtonB;

  public final IOSubToolBarV2View toolBar;

  public final IOTextView saveText;

  public final IOTextView cancelText;

  public final IOTextView hintText;

  public final IOTextView errorText;

  public LocationCheckViewModel viewModel;
}

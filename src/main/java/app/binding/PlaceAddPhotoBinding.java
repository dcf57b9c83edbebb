/*
 * Abstract data binding for a place photo screen. The constructor stores the title and subtitle
 * texts, toolbar, photo picker, upload button, submit text and hint text as final fields. A
 * concrete subclass resolves these views from the layout and passes them in.
 */
package app.binding;

import android.view.View;

import me.obteno.io.architecture.common.view.IOTakeImageView;
import me.obteno.io.architecture.place.add.PlaceAddPhotoViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

public abstract class PlaceAddPhotoBinding extends androidx.databinding.ViewDataBinding {

  public final IOTextView title;

  public final IOTextView subtitle;

  public final IOSubToolBarV2View toolbar;

  public final IOTakeImageView photoPicker;

  public final IOTextView uploadButton;

  public final IOTextView submitText;

  public final IOTextView hintText;

  /**
   * Public view model reference; this class neither sets nor reads it, so it is null until
   * assigned elsewhere.
   */
  public PlaceAddPhotoViewModel mViewModel;

  public PlaceAddPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IOTextView title, IOTextView subtitle, IOSubToolBarV2View toolbar,
      IOTakeImageView photoPicker, IOTextView uploadButton, IOTextView submitText,
      IOTextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.subtitle = subtitle;
    this.toolbar = toolbar;
    this.photoPicker = photoPicker;
    this.uploadButton = uploadButton;
    this.submitText = submitText;
    this.hintText = hintText;
  }
}

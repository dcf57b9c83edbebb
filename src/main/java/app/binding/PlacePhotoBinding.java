/*
 * Holds a map view, a profile view and a toolbar for a place photo page, together with the
 * PhotoDetailViewModel bound to them.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.view.IOMapViewV2;
import me.obteno.io.architecture.place.photo.page.PhotoDetailViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.scheduleV2.view.IProfileView;

public abstract class PlacePhotoBinding extends ViewDataBinding {

  public final IOMapViewV2 map;

  public final IProfileView profile;

  public final IOSubToolBarV2View toolbar;

  public PhotoDetailViewModel photoPage;

  /**
   * Stores the three views after the base class call.
   */
  public PlacePhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IOMapViewV2 map, IProfileView profile, IOSubToolBarV2View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.map = map;
    this.profile = profile;
    this.toolbar = toolbar;
  }
}

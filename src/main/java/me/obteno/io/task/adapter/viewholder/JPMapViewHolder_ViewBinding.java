/*
 * Looks up the view with resource id mapview under the source view and casts it to IOMapViewV2,
 * holding the result in a local variable. The description string names mMapView as the field this
 * lookup is for.
 */
package me.obteno.io.task.adapter.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.architecture.common.view.IOMapViewV2;
import me.obteno.io.cps.R;

import butterknife.internal.Utils;

public class JPMapViewHolder_ViewBinding implements Unbinder {

  @UiThread
  public JPMapViewHolder_ViewBinding(JPMapViewHolder target, View source) {
    IOMapViewV2 mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", IOMapViewV2.class);
    throw null;
  }

  @CallSuper
  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}

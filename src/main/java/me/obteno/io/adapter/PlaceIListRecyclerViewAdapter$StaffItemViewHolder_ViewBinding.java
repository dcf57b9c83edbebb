/*
 * Connects a StaffItemViewHolder to its row views: the constructor keeps the holder and fills its
 * five view fields by id, and unbind later clears them. The order of calls is construct once, then
 * unbind once; a second unbind throws.
 */
package me.obteno.io.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.bumptech.glide.R;

import butterknife.internal.Utils;

public class PlaceIListRecyclerViewAdapter$StaffItemViewHolder_ViewBinding implements Unbinder {
  public PlaceIListRecyclerViewAdapter.StaffItemViewHolder target;

  @UiThread
  public PlaceIListRecyclerViewAdapter$StaffItemViewHolder_ViewBinding(PlaceIListRecyclerViewAdapter.StaffItemViewHolder target,
      View source) {
    this.target = target;

    // The radio id comes from Glide's R while the other four come from the app's R, which is why
    // those are written fully qualified.
    target.radioButton = Utils.findOptionalViewAsType(source, R.id.radio, "field 'radioButton'", RadioButton.class);
    target.placeName = Utils.findOptionalViewAsType(source, me.obteno.io.cps.R.id.tx_name, "field 'placeName'", TextView.class);
    target.placeAdd = Utils.findOptionalViewAsType(source, me.obteno.io.cps.R.id.tx_address, "field 'placeAdd'", TextView.class);
    target.distance = Utils.findOptionalViewAsType(source, me.obteno.io.cps.R.id.tx_sub, "field 'distance'", TextView.class);
    target.itemBody = Utils.findOptionalViewAsType(source, me.obteno.io.cps.R.id.item_body, "field 'itemBody'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceIListRecyclerViewAdapter.StaffItemViewHolder target = this.target;
    // A null target means unbind already ran, so this check makes a repeated call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields is what lets the check above catch a second call.
    this.target = null;

    target.radioButton = null;
    target.placeName = null;
    target.placeAdd = null;
    target.distance = null;
    target.itemBody = null;
  }
}

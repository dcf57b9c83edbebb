/*
 * Implements ButterKnife's Unbinder for the place list holder: the constructor looks up the place
 * name text view by id in the source view, and unbind keeps no state to clear.
 */
package me.obteno.io.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.cps.R;

import butterknife.internal.Utils;

public class PlaceRecyclerViewAdapter$ListItemViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public PlaceRecyclerViewAdapter$ListItemViewHolder_ViewBinding(PlaceRecyclerViewAdapter$ListItemViewHolder target,
      View source) {
    // findOptionalViewAsType yields null rather than failing when tx_place_name is absent.
    TextView placeNameView = Utils.findOptionalViewAsType(source, R.id.tx_place_name, "field 'PlaceName'", TextView.class);
    // This holder has no field to receive the view, so binding always fails here.
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    // No target is kept, so every call reports the bindings as already cleared.
    throw new IllegalStateException("Bindings already cleared.");
  }
}

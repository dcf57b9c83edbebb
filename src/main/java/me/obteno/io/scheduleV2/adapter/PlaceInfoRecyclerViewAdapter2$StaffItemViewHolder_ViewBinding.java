/*
 * Finds each view of a workplace list row inside a given root view and stores it in the matching
 * field of the holder. Unbinding later sets those fields back to null so the holder no longer
 * references the views. The constructor runs first, and unbind may run only once for each binding.
 */
package me.obteno.io.scheduleV2.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.bumptech.glide.R;

import butterknife.internal.Utils;

public class PlaceInfoRecyclerViewAdapter2$StaffItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which also uses it as a flag: null means the bindings have already been
   * cleared.
   */
  public PlaceInfoRecyclerViewAdapter2.StaffItemViewHolder target;

  @UiThread
  public PlaceInfoRecyclerViewAdapter2$StaffItemViewHolder_ViewBinding(PlaceInfoRecyclerViewAdapter2.StaffItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from the source view or
    // the view has another type.
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioButton.class);
    target.myPlace = Utils.findRequiredViewAsType(source, me.obteno.io.cps.R.id.my_place, "field 'myPlace'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, me.obteno.io.cps.R.id.tx_name, "field 'name'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, me.obteno.io.cps.R.id.tx_address, "field 'address'", TextView.class);
    target.sub = Utils.findRequiredViewAsType(source, me.obteno.io.cps.R.id.tx_sub, "field 'sub'", TextView.class);
    target.itemBody = Utils.findRequiredViewAsType(source, me.obteno.io.cps.R.id.item_body, "field 'itemBody'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceInfoRecyclerViewAdapter2.StaffItemViewHolder target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radio = null;
    target.myPlace = null;
    target.name = null;
    target.address = null;
    target.sub = null;
    target.itemBody = null;
  }
}

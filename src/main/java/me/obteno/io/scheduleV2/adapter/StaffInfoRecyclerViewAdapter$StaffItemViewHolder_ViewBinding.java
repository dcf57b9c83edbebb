/*
 * Binds a staff row holder to its row view. The constructor looks up each of five views by id and
 * stores it in the matching holder field, and unbind later nulls those same fields so the holder
 * no longer points at the views. Each lookup is optional, so a row layout that lacks one of the
 * ids leaves that field null instead of throwing.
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

import me.obteno.io.scheduleV2.view.IProfileView;

import butterknife.internal.Utils;

public class StaffInfoRecyclerViewAdapter$StaffItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. Unbind sets it to null, which is how a repeated unbind call is detected
   * and rejected.
   */
  public StaffInfoRecyclerViewAdapter.StaffItemViewHolder target;

  @UiThread
  public StaffInfoRecyclerViewAdapter$StaffItemViewHolder_ViewBinding(
      StaffInfoRecyclerViewAdapter.StaffItemViewHolder target, View source) {
    this.target = target;

    target.radio = Utils.findOptionalViewAsType(source, R.id.radio, "field 'radio'", RadioButton.class);
    target.profileImage = Utils.findOptionalViewAsType(source, me.obteno.io.cps.R.id.iv_profile, "field 'profileImage'", IProfileView.class);
    target.name = Utils.findOptionalViewAsType(source, me.obteno.io.cps.R.id.tx_name, "field 'name'", TextView.class);
    target.place = Utils.findOptionalViewAsType(source, me.obteno.io.cps.R.id.tx_place, "field 'place'", TextView.class);
    target.itemBody = Utils.findOptionalViewAsType(source, me.obteno.io.cps.R.id.item_body, "field 'itemBody'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffInfoRecyclerViewAdapter.StaffItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radio = null;
    target.profileImage = null;
    target.name = null;
    target.place = null;
    target.itemBody = null;
  }
}

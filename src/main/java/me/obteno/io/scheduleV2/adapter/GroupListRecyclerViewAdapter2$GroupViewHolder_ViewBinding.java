/*
 * Fills the group row holder's radio, checkbox, name, arrow and body fields from the row view.
 * Each lookup is optional, so a layout without one of those ids leaves that field null instead of
 * failing. unbind clears all five fields.
 */
package me.obteno.io.scheduleV2.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.bumptech.glide.R;

import butterknife.internal.Utils;

public class GroupListRecyclerViewAdapter2$GroupViewHolder_ViewBinding implements Unbinder {
  public GroupListRecyclerViewAdapter2.GroupViewHolder target;

  @UiThread
  public GroupListRecyclerViewAdapter2$GroupViewHolder_ViewBinding(GroupListRecyclerViewAdapter2.GroupViewHolder target,
      View source) {
    this.target = target;

    // findOptionalViewAsType returns null for an absent id but still checks the type of any view
    // it finds.
    target.btnRadio = Utils.findOptionalViewAsType(source, R.id.radio, "field 'btnRadio'", RadioButton.class);
    target.btnCheck = Utils.findOptionalViewAsType(source, me.obteno.io.cps.R.id.check, "field 'btnCheck'", CheckBox.class);
    target.name = Utils.findOptionalViewAsType(source, me.obteno.io.cps.R.id.tx_name, "field 'name'", TextView.class);
    target.btnArrow = Utils.findOptionalViewAsType(source, me.obteno.io.cps.R.id.btn_arrow, "field 'btnArrow'", ImageView.class);
    target.itemBody = Utils.findOptionalViewAsType(source, me.obteno.io.cps.R.id.item_body, "field 'itemBody'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupListRecyclerViewAdapter2.GroupViewHolder target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRadio = null;
    target.btnCheck = null;
    target.name = null;
    target.btnArrow = null;
    target.itemBody = null;
  }
}

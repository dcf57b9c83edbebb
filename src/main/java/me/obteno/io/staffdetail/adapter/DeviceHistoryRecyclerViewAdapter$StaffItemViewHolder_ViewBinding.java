/*
 * Binds each view in one device-history row to its view-holder field, and later clears those
 * fields again. The constructor looks up every view by id in the inflated row, and unbind releases
 * them. The fields are assigned and nulled in the same order, and unbind may run only once per
 * binding.
 */
package me.obteno.io.staffdetail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.obteno.io.cps.R;

public class DeviceHistoryRecyclerViewAdapter$StaffItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; set to null by unbind, which marks the binding as released.
   */
  public DeviceHistoryRecyclerViewAdapter.StaffItemViewHolder target;

  /**
   * Must run on the UI thread; source is the row root, and every id must exist in it.
   */
  @UiThread
  public DeviceHistoryRecyclerViewAdapter$StaffItemViewHolder_ViewBinding(DeviceHistoryRecyclerViewAdapter.StaffItemViewHolder target,
      View source) {
    this.target = target;

    // The two connector lines are plain Views, so no cast is needed; ButterKnife throws, naming
    // the field, if the id is absent.
    target.top = Utils.findRequiredView(source, R.id.line_top, "field 'top'");
    target.bottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'bottom'");
    // The typed lookups also fail with an exception naming the field if the view found is not of
    // the requested class.
    target.ivApproval = Utils.findRequiredViewAsType(source, R.id.iv_approval, "field 'ivApproval'", ImageView.class);
    target.device = Utils.findRequiredViewAsType(source, R.id.tx_device, "field 'device'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.tx_desc, "field 'desc'", TextView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.tx_reason, "field 'reason'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.tx_date, "field 'date'", TextView.class);
    target.itemBody = Utils.findRequiredViewAsType(source, R.id.item_body, "field 'itemBody'", ConstraintLayout.class);
    target.otherLayer = Utils.findRequiredViewAsType(source, R.id.other_layer, "field 'otherLayer'", LinearLayout.class);
    target.otherProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile_other, "field 'otherProfile'", ImageView.class);
    target.other = Utils.findRequiredViewAsType(source, R.id.tx_other, "field 'other'", TextView.class);
    target.otherGroup = Utils.findRequiredViewAsType(source, R.id.tx_other_group, "field 'otherGroup'", TextView.class);
  }

  /**
   * Subclasses overriding unbind must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    DeviceHistoryRecyclerViewAdapter.StaffItemViewHolder target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is cleared before the fields, so the holder no longer holds its row views
    // afterwards.
    this.target = null;

    target.top = null;
    target.bottom = null;
    target.ivApproval = null;
    target.device = null;
    target.desc = null;
    target.reason = null;
    target.date = null;
    target.itemBody = null;
    target.otherLayer = null;
    target.otherProfile = null;
    target.other = null;
    target.otherGroup = null;
  }
}

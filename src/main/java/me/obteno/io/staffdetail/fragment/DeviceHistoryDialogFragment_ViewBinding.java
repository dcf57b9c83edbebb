/*
 * Connects the device-history dialog's header, empty view and list fields to the views in its
 * layout, and releases them again. The constructor finds each view by id and casts it to the
 * field's type, and unbind nulls the same fields, once only.
 */
package me.obteno.io.staffdetail.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.scheduleV2.view.IProfileView;

/**
 * The target is held until unbind, which also marks this binding as used.
 */
public class DeviceHistoryDialogFragment_ViewBinding implements Unbinder {
  public DeviceHistoryDialogFragment target;

  @UiThread
  public DeviceHistoryDialogFragment_ViewBinding(DeviceHistoryDialogFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws, naming the field.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.sub_toolbar, "field 'mToolBar'", IOSubToolBarV2View.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'ivProfile'", IProfileView.class);
    target.txName = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'txName'", TextView.class);
    target.txGroup = Utils.findRequiredViewAsType(source, R.id.tx_group, "field 'txGroup'", TextView.class);
    target.emptyLayer = Utils.findRequiredViewAsType(source, R.id.empty_layer, "field 'emptyLayer'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceHistoryDialogFragment target = this.target;
    // A repeated unbind throws rather than clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.ivProfile = null;
    target.txName = null;
    target.txGroup = null;
    target.emptyLayer = null;
    target.mRecyclerView = null;
  }
}

/*
 * Connects each view field of `JPViewHolderV2` to the view with its resource id in the row layout,
 * and clears those fields again on unbind. `ButterKnife.bind` in the holder's constructor leads to
 * the constructor here, which must finish before any holder bind touches a field. Unbind may run
 * only once.
 */
package me.obteno.io.jp.adapter.viewholder;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.obteno.io.cps.R;

public class JPViewHolderV2_ViewBinding implements Unbinder {
  public JPViewHolderV2 target;

  @UiThread
  public JPViewHolderV2_ViewBinding(JPViewHolderV2 target, View source) {
    // Kept so `unbind` can tell whether the bindings were already cleared.
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes the constructor fail,
    // and the quoted field text names the field in that error.
    target.itemBody = Utils.findRequiredViewAsType(source, R.id.item_body, "field 'itemBody'", ConstraintLayout.class);
    target.top = Utils.findRequiredView(source, R.id.line_top, "field 'top'");
    target.bottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'bottom'");
    target.punch = Utils.findRequiredViewAsType(source, R.id.iv_punch, "field 'punch'", TextView.class);
    target.btnComment = Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'btnComment'", TextView.class);
    target.txComment = Utils.findRequiredViewAsType(source, R.id.tx_comment, "field 'txComment'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tx_place_name, "field 'name'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.tx_place_code, "field 'code'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.tx_place_address, "field 'address'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'time'", TextView.class);
    target.memo = Utils.findRequiredViewAsType(source, R.id.tx_memo, "field 'memo'", TextView.class);
    target.iconPunchScroll = Utils.findRequiredViewAsType(source, R.id.icon_punch_in_scroll, "field 'iconPunchScroll'", ImageView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.layer_body, "field 'body'", ConstraintLayout.class);
    target.punchTime = Utils.findRequiredViewAsType(source, R.id.punch_in_time, "field 'punchTime'", TextView.class);
    target.punchScroll = Utils.findRequiredViewAsType(source, R.id.layer_punch_in_scroll, "field 'punchScroll'", HorizontalScrollView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.layer_comment, "field 'comment'", LinearLayout.class);
    // `openLinkMap` and `line` are package-private in the holder; they are reachable here because
    // both classes share a package.
    target.openLinkMap = Utils.findRequiredViewAsType(source, R.id.open_link_map, "field 'openLinkMap'", ImageView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    JPViewHolderV2 target = this.target;
    // A second unbind throws, because `target` is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views. After this, any bind on the
    // holder would meet null fields.
    target.itemBody = null;
    target.top = null;
    target.bottom = null;
    target.punch = null;
    target.btnComment = null;
    target.txComment = null;
    target.name = null;
    target.code = null;
    target.address = null;
    target.time = null;
    target.memo = null;
    target.iconPunchScroll = null;
    target.body = null;
    target.punchTime = null;
    target.punchScroll = null;
    target.comment = null;
    target.openLinkMap = null;
    target.line = null;
  }
}

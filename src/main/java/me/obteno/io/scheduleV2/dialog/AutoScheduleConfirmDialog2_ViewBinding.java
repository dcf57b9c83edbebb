/*
 * Connects the confirm dialog's view fields to views in its inflated layout and clears them again.
 * The constructor finds each view by ID under source and assigns it to the matching field on
 * target. The description string passed with each lookup names the field in the exception raised
 * when a view is missing or has another type. unbind drops the reference to the dialog before
 * clearing the fields, so a second call fails at once.
 */
package me.obteno.io.scheduleV2.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import me.obteno.io.cps.R;

import butterknife.internal.Utils;

/**
 * ButterKnife.bind on the dialog builds this with the dialog window's decor view as source, so
 * every ID looked up here must exist in the layout set just before binding.
 */
public class AutoScheduleConfirmDialog2_ViewBinding implements Unbinder {
  /**
   * Holds the dialog until unbind; null afterwards marks the bindings as cleared.
   */
  public AutoScheduleConfirmDialog2 target;

  @UiThread
  public AutoScheduleConfirmDialog2_ViewBinding(AutoScheduleConfirmDialog2 target, View source) {
    this.target = target;

    // findRequiredViewAsType casts to the given class, so an ID that points to a view of another
    // type fails here rather than at first use.
    target.mBody = Utils.findRequiredViewAsType(source, R.id.card_body, "field 'mBody'", CardView.class);
    target.mtxTitle = Utils.findRequiredViewAsType(source, R.id.tx_title, "field 'mtxTitle'", TextView.class);
    target.mtxDesc = Utils.findRequiredViewAsType(source, R.id.tx_desc, "field 'mtxDesc'", TextView.class);
    target.mtxDayTile = Utils.findRequiredViewAsType(source, R.id.tx_day_title, "field 'mtxDayTile'", TextView.class);
    target.mtxWeekTitle = Utils.findRequiredViewAsType(source, R.id.tx_week_title, "field 'mtxWeekTitle'", TextView.class);
    target.mDayLayer = Utils.findRequiredViewAsType(source, R.id.day_layer, "field 'mDayLayer'", LinearLayout.class);
    target.mRowDay01 = Utils.findRequiredViewAsType(source, R.id.row_d_01, "field 'mRowDay01'", TableRow.class);
    target.mtxDay01 = Utils.findRequiredViewAsType(source, R.id.tx_day_01, "field 'mtxDay01'", TextView.class);
    target.mRowDay02 = Utils.findRequiredViewAsType(source, R.id.row_d_02, "field 'mRowDay02'", TableRow.class);
    target.mtxDay02 = Utils.findRequiredViewAsType(source, R.id.tx_day_02, "field 'mtxDay02'", TextView.class);
    target.mRowDay03 = Utils.findRequiredViewAsType(source, R.id.row_d_03, "field 'mRowDay03'", TableRow.class);
    target.mtxDay03 = Utils.findRequiredViewAsType(source, R.id.tx_day_03, "field 'mtxDay03'", TextView.class);
    target.mRowDay04 = Utils.findRequiredViewAsType(source, R.id.row_d_04, "field 'mRowDay04'", TableRow.class);
    target.mtxDay04 = Utils.findRequiredViewAsType(source, R.id.tx_day_04, "field 'mtxDay04'", TextView.class);
    target.mRowDay05 = Utils.findRequiredViewAsType(source, R.id.row_d_05, "field 'mRowDay05'", TableRow.class);
    target.mtxDay05 = Utils.findRequiredViewAsType(source, R.id.tx_day_05, "field 'mtxDay05'", TextView.class);
    target.mWeekLayer = Utils.findRequiredViewAsType(source, R.id.week_layer, "field 'mWeekLayer'", LinearLayout.class);
    target.mRowWeek01 = Utils.findRequiredViewAsType(source, R.id.row_w_01, "field 'mRowWeek01'", TableRow.class);
    target.mtxWeek01 = Utils.findRequiredViewAsType(source, R.id.tx_week_01, "field 'mtxWeek01'", TextView.class);
    target.mRowWeek02 = Utils.findRequiredViewAsType(source, R.id.row_w_02, "field 'mRowWeek02'", TableRow.class);
    target.mtxWeek02 = Utils.findRequiredViewAsType(source, R.id.tx_week_02, "field 'mtxWeek02'", TextView.class);
    target.mRowWeek03 = Utils.findRequiredViewAsType(source, R.id.row_w_03, "field 'mRowWeek03'", TableRow.class);
    target.mtxWeek03 = Utils.findRequiredViewAsType(source, R.id.tx_week_03, "field 'mtxWeek03'", TextView.class);
    target.mRowWeek04 = Utils.findRequiredViewAsType(source, R.id.row_w_04, "field 'mRowWeek04'", TableRow.class);
    target.mtxWeek04 = Utils.findRequiredViewAsType(source, R.id.tx_week_04, "field 'mtxWeek04'", TextView.class);
    target.mtxWeek = Utils.findRequiredViewAsType(source, R.id.tx_week, "field 'mtxWeek'", TextView.class);
    // This field is looked up with an ID from the Glide library's R class, the same ID the
    // dialog's @BindView names.
    target.mBottom = Utils.findRequiredViewAsType(source, com.bumptech.glide.R.id.bottom, "field 'mBottom'", LinearLayout.class);
    target.mtxBottom = Utils.findRequiredViewAsType(source, R.id.tx_bottom, "field 'mtxBottom'", TextView.class);
    target.mMemo = Utils.findRequiredViewAsType(source, R.id.et_memo, "field 'mMemo'", EditText.class);
    target.mButtonLayer = Utils.findRequiredViewAsType(source, R.id.button_layer, "field 'mButtonLayer'", LinearLayout.class);
    target.mReason = Utils.findRequiredViewAsType(source, R.id.tx_bottom_reason, "field 'mReason'", TextView.class);
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", TextView.class);
    target.mBtnOK = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mBtnOK'", TextView.class);
    target.mBtnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'mBtnClose'", ImageView.class);
    // The divider lines need no cast, so the untyped lookup is used and they stay plain View.
    target.mLine01 = Utils.findRequiredView(source, R.id.line01, "field 'mLine01'");
    target.mLine02 = Utils.findRequiredView(source, R.id.line02, "field 'mLine02'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the reference to a local so the instance field can be cleared before the views are
    // nulled.
    AutoScheduleConfirmDialog2 target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, refreshContent or any other code on the dialog that reads these fields would
    // dereference null views.
    target.mBody = null;
    target.mtxTitle = null;
    target.mtxDesc = null;
    target.mtxDayTile = null;
    target.mtxWeekTitle = null;
    target.mDayLayer = null;
    target.mRowDay01 = null;
    target.mtxDay01 = null;
    target.mRowDay02 = null;
    target.mtxDay02 = null;
    target.mRowDay03 = null;
    target.mtxDay03 = null;
    target.mRowDay04 = null;
    target.mtxDay04 = null;
    target.mRowDay05 = null;
    target.mtxDay05 = null;
    target.mWeekLayer = null;
    target.mRowWeek01 = null;
    target.mtxWeek01 = null;
    target.mRowWeek02 = null;
    target.mtxWeek02 = null;
    target.mRowWeek03 = null;
    target.mtxWeek03 = null;
    target.mRowWeek04 = null;
    target.mtxWeek04 = null;
    target.mtxWeek = null;
    target.mBottom = null;
    target.mtxBottom = null;
    target.mMemo = null;
    target.mButtonLayer = null;
    target.mReason = null;
    target.mBtnCancel = null;
    target.mBtnOK = null;
    target.mBtnClose = null;
    target.mLine01 = null;
    target.mLine02 = null;
  }
}

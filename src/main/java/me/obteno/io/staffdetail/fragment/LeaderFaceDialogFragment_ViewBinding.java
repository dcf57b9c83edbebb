/*
 * Connects the layout's views to the fragment's fields, routes clicks on the two arrows and the
 * date text to OnClick, and undoes all of it in unbind. The constructor looks up each id in source
 * and fails with the quoted field description if a view is missing or has the wrong type. The
 * three clickable views are also kept here so unbind can detach their listeners after the
 * fragment's fields are cleared. unbind works once; a second call throws.
 */
package me.obteno.io.staffdetail.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.obteno.io.common.view.IRectProfileView;
import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.scheduleV2.view.IProfileView;

public class LeaderFaceDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which makes it the guard against a second unbind.
   */
  public LeaderFaceDialogFragment target;

  /**
   * Kept separately from the fragment's fields, which unbind clears first, so the listeners can
   * still be removed afterwards.
   */
  public View btnLeftDayView;
  public View btnRightDayView;
  public View txDateView;

  @UiThread
  public LeaderFaceDialogFragment_ViewBinding(LeaderFaceDialogFragment target, View source) {
    this.target = target;

    target.mtxProfileName = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'mtxProfileName'", TextView.class);
    target.mtxProfileGroup = Utils.findRequiredViewAsType(source, R.id.tx_group, "field 'mtxProfileGroup'", TextView.class);
    target.mivProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'mivProfile'", IProfileView.class);
    View view;
    // One lookup serves both the field and the click listener, which is why the description names
    // both. castView then checks the type against ImageView.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeftDay' and method 'OnClick'");
    target.mBtnLeftDay = Utils.castView(view, R.id.btn_left, "field 'mBtnLeftDay'", ImageView.class);
    btnLeftDayView = view;
    // DebouncingOnClickListener drops a tap that arrives before the reset it posts to the main
    // thread has run. A quick double tap therefore shifts the day once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRightDay' and method 'OnClick'");
    target.mBtnRightDay = Utils.castView(view, R.id.btn_right, "field 'mBtnRightDay'", ImageView.class);
    btnRightDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_date, "field 'mtxDate' and method 'OnClick'");
    target.mtxDate = Utils.castView(view, R.id.tx_date, "field 'mtxDate'", TextView.class);
    txDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    // The remaining views are looked up with a type check and get no listener.
    target.mtxSchedule = Utils.findRequiredViewAsType(source, R.id.tx_schedule, "field 'mtxSchedule'", TextView.class);
    target.mtxPos = Utils.findRequiredViewAsType(source, R.id.tx_pos, "field 'mtxPos'", TextView.class);
    target.layerPunchIn = Utils.findRequiredViewAsType(source, R.id.group_punchin, "field 'layerPunchIn'", Group.class);
    target.mtxPunchInTitle = Utils.findRequiredViewAsType(source, R.id.title_punchin, "field 'mtxPunchInTitle'", TextView.class);
    target.mtxPunchIn = Utils.findRequiredViewAsType(source, R.id.tx_punchin, "field 'mtxPunchIn'", TextView.class);
    target.mtxPunchInWorkplace = Utils.findRequiredViewAsType(source, R.id.tx_punchin_workplace, "field 'mtxPunchInWorkplace'", TextView.class);
    // Looked up without a cast, because the field is declared as a plain View.
    target.mIvPunchIn = Utils.findRequiredView(source, R.id.v_punch_in, "field 'mIvPunchIn'");
    target.mivIn = Utils.findRequiredViewAsType(source, R.id.iv_in, "field 'mivIn'", IRectProfileView.class);
    target.layerPunchOut = Utils.findRequiredViewAsType(source, R.id.group_punchout, "field 'layerPunchOut'", Group.class);
    target.mtxPunchOutTitle = Utils.findRequiredViewAsType(source, R.id.title_punchout, "field 'mtxPunchOutTitle'", TextView.class);
    target.mtxPunchOut = Utils.findRequiredViewAsType(source, R.id.tx_punchout, "field 'mtxPunchOut'", TextView.class);
    target.mtxPunchOutWorkplace = Utils.findRequiredViewAsType(source, R.id.tx_punchout_workplace, "field 'mtxPunchOutWorkplace'", TextView.class);
    target.mIvPunchOut = Utils.findRequiredView(source, R.id.v_punch_out, "field 'mIvPunchOut'");
    target.mivOut = Utils.findRequiredViewAsType(source, R.id.iv_out, "field 'mivOut'", IRectProfileView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.sub_toolbar, "field 'mToolBar'", IOSubToolBarV2View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderFaceDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtxProfileName = null;
    target.mtxProfileGroup = null;
    target.mivProfile = null;
    target.mBtnLeftDay = null;
    target.mBtnRightDay = null;
    target.mtxDate = null;
    target.mtxSchedule = null;
    target.mtxPos = null;
    target.layerPunchIn = null;
    target.mtxPunchInTitle = null;
    target.mtxPunchIn = null;
    target.mtxPunchInWorkplace = null;
    target.mIvPunchIn = null;
    target.mivIn = null;
    target.layerPunchOut = null;
    target.mtxPunchOutTitle = null;
    target.mtxPunchOut = null;
    target.mtxPunchOutWorkplace = null;
    target.mIvPunchOut = null;
    target.mivOut = null;
    target.mToolBar = null;

    // Clearing the listener drops the anonymous listener's reference back to target, then the kept
    // view itself is released.
    btnLeftDayView.setOnClickListener(null);
    btnLeftDayView = null;
    btnRightDayView.setOnClickListener(null);
    btnRightDayView = null;
    txDateView.setOnClickListener(null);
    txDateView = null;
  }
}

/*
 * Binds the views of an inflated layout into a LeaderModifyPunchDialogFragment's fields and sends
 * taps on the OK button to the fragment's onClick through a debouncing listener. The constructor
 * must run before the fragment touches these fields, and unbind reverses the work exactly once.
 * Only btn_ok is required. Every other view is looked up as optional and is left null when its ID
 * is absent from the layout.
 */
package me.obteno.io.fragment.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IOPunchTimeSetView;
import me.obteno.io.custom.view.IOSubToolBarV2View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LeaderModifyPunchDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live. unbind sets it to null, and that null is what makes a second
   * unbind throw.
   */
  public LeaderModifyPunchDialogFragment target;

  /**
   * Holds the OK view separately so unbind can still detach its listener after the fragment's
   * mBtnOk field has been nulled.
   */
  public View btnOkView;

  @UiThread
  public LeaderModifyPunchDialogFragment_ViewBinding(final LeaderModifyPunchDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mContainer = Utils.findOptionalViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
    target.mLayerOk = Utils.findOptionalViewAsType(source, R.id.layer_ok, "field 'mLayerOk'", LinearLayout.class);
    // A required lookup: if btn_ok is missing, this fails at once instead of leaving a null that
    // would break later when the listener is attached.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onClick'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", TextView.class);
    btnOkView = view;
    // The debouncing listener drops a rapid repeat tap that arrives before the previous click is
    // handled, so a double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mtxDate = Utils.findOptionalViewAsType(source, R.id.tx_date, "field 'mtxDate'", TextView.class);
    target.mToolBar = Utils.findOptionalViewAsType(source, R.id.sub_toolbar, "field 'mToolBar'", IOSubToolBarV2View.class);
    target.mFirstSet = Utils.findOptionalViewAsType(source, R.id.first_item, "field 'mFirstSet'", IOPunchTimeSetView.class);
    target.mFirstMemo = Utils.findOptionalViewAsType(source, R.id.et_memo, "field 'mFirstMemo'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderModifyPunchDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that if unbind is called a second time, the check above fails instead of
    // nulling the fields again.
    this.target = null;

    target.mContainer = null;
    target.mLayerOk = null;
    target.mBtnOk = null;
    target.mtxDate = null;
    target.mToolBar = null;
    target.mFirstSet = null;
    target.mFirstMemo = null;

    // Detaching the listener stops the button from holding the anonymous listener, which still
    // references the fragment after the fields are cleared.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}

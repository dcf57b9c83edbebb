/*
 * Binds SelectFullDialogFragment's title and select-all checkbox, and attaches debounced click
 * listeners to the checkbox and the cancel and OK buttons, all of which call the fragment's
 * OnClick. Each clickable view is kept in a field so unbind can detach its listener. The title ID
 * is resolved through the imported Glide R class, while the other three IDs come from the app's
 * own R.
 */
package me.obteno.io.fragment.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.bumptech.glide.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectFullDialogFragment_ViewBinding implements Unbinder {
  public SelectFullDialogFragment target;

  /**
   * These three view fields are the only references unbind has for detaching the listeners.
   */
  public View selectAllView;

  public View cancelView;

  public View okView;

  @UiThread
  public SelectFullDialogFragment_ViewBinding(final SelectFullDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mTitleDesc = Utils.findOptionalViewAsType(source, R.id.title, "field 'mTitleDesc'", TextView.class);
    // cb_all_btn, btn_cancel and btn_ok are required lookups, so a layout without any of them
    // fails here. The title lookup is optional.
    view = Utils.findRequiredView(source, me.obteno.io.cps.R.id.cb_all_btn, "field 'mSelectAll' and method 'OnClick'");
    target.mSelectAll = Utils.castView(view, me.obteno.io.cps.R.id.cb_all_btn, "field 'mSelectAll'", CheckBox.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, me.obteno.io.cps.R.id.btn_cancel, "method 'OnClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, me.obteno.io.cps.R.id.btn_ok, "method 'OnClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectFullDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind call throws at the check above.
    this.target = null;

    target.mTitleDesc = null;
    target.mSelectAll = null;

    // Each listener is removed before its field is dropped, so the views stop referencing the
    // fragment through the anonymous listeners.
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}

/*
 * Looks up the activity's edit button and template keyboard in the given root view and stores them
 * in its fields. Edit button clicks are routed to the activity's onClick through a debouncing
 * listener. unbind clears both fields and detaches the listener.
 */
package me.obteno.io.scheduleV2;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.cps.R;
import me.obteno.io.scheduleV2.view.TemplateKeyboardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ScheduleV2Activity_ViewBinding implements Unbinder {
  public ScheduleV2Activity target;

  public View viewBtnEdit;

  @UiThread
  public ScheduleV2Activity_ViewBinding(final ScheduleV2Activity target, View source) {
    this.target = target;

    View view;
    // Both views are required: a missing id throws, and the message names the field and method it
    // was meant for.
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onClick'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", ImageButton.class);
    viewBtnEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tKeyboard = Utils.findRequiredViewAsType(source, R.id.template_keyboard, "field 'tKeyboard'", TemplateKeyboardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleV2Activity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnEdit = null;
    target.tKeyboard = null;

    viewBtnEdit.setOnClickListener(null);
    viewBtnEdit = null;
  }
}

/*
 * Assigns IOTextItem's body and item views from R.id.item_body and R.id.item in source, which
 * setActivated and setItem then use. unbind nulls both fields and the target reference, and a
 * second unbind throws IllegalStateException instead of running again.
 */
package me.obteno.io.architecture.common.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.cps.R;

import butterknife.internal.Utils;

public class IOTextItem_ViewBinding implements Unbinder {
  public IOTextItem target;

  @UiThread
  public IOTextItem_ViewBinding(IOTextItem target, View source) {
    this.target = target;

    target.body = Utils.findRequiredViewAsType(source, R.id.item_body, "field 'body'", LinearLayout.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IOTextItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.body = null;
    target.item = null;
  }
}

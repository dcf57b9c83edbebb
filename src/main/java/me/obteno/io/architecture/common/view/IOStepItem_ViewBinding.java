/*
 * Assigns IOStepItem's frame, line and icon from the inflated view_step_item children, which
 * setStatus, hideLine and setIcon then use. The icon id comes from the Glide library's R class, so
 * the lookup only succeeds if the layout uses that id. unbind clears all three fields and throws
 * if called twice.
 */
package me.obteno.io.architecture.common.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.cps.R;

import butterknife.internal.Utils;

public class IOStepItem_ViewBinding implements Unbinder {
  public IOStepItem target;

  @UiThread
  public IOStepItem_ViewBinding(IOStepItem target, View source) {
    this.target = target;

    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", LinearLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.icon = Utils.findRequiredViewAsType(source, com.bumptech.glide.R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IOStepItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frame = null;
    target.line = null;
    target.icon = null;
  }
}

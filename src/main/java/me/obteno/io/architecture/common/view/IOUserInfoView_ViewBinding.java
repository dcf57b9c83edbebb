/*
 * Assigns an IOUserInfoView's profile view and four text views from source by id, failing during
 * construction if any is absent or of the wrong type. unbind nulls all five fields and the target
 * reference, and throws IllegalStateException if the bindings were already cleared.
 */
package me.obteno.io.architecture.common.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.cps.R;
import me.obteno.io.scheduleV2.view.IProfileView;

import butterknife.internal.Utils;

public class IOUserInfoView_ViewBinding implements Unbinder {
  public IOUserInfoView target;

  @UiThread
  public IOUserInfoView_ViewBinding(IOUserInfoView target, View source) {
    this.target = target;

    target.profileView = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profileView'", IProfileView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    // Field and id names differ here: infoView comes from R.id.group and empIdView from R.id.id.
    target.infoView = Utils.findRequiredViewAsType(source, R.id.group, "field 'infoView'", TextView.class);
    target.empIdView = Utils.findRequiredViewAsType(source, R.id.id, "field 'empIdView'", TextView.class);
    target.positionView = Utils.findRequiredViewAsType(source, R.id.position, "field 'positionView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IOUserInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileView = null;
    target.nameView = null;
    target.infoView = null;
    target.empIdView = null;
    target.positionView = null;
  }
}

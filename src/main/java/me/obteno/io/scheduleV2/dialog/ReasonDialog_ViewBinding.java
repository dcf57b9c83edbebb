/*
 * Binding for ReasonDialog whose constructor looks up the required content EditText by id, failing
 * if the layout lacks it, and whose unbind always throws IllegalStateException.
 */
package me.obteno.io.scheduleV2.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.cps.R;

import butterknife.internal.Utils;

public class ReasonDialog_ViewBinding implements Unbinder {

  @UiThread
  public ReasonDialog_ViewBinding(ReasonDialog target, View source) {
    EditText txContent = Utils.findRequiredViewAsType(source, R.id.tx_content, "field 'txContent'", EditText.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}

/*
 * Connects a MultiChoiceAdapter.InputAreaViewHolder to its memo EditText and later releases it.
 * The constructor looks up R.id.memo in source and stores it on the holder. unbind drops both the
 * holder reference and the field, and a second unbind throws IllegalStateException.
 */
package me.obteno.io.architecture.common.fragment.adapter;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.cps.R;

import butterknife.internal.Utils;

public class MultiChoiceAdapter$InputAreaViewHolder_ViewBinding implements Unbinder {
  public MultiChoiceAdapter.InputAreaViewHolder target;

  @UiThread
  public MultiChoiceAdapter$InputAreaViewHolder_ViewBinding(MultiChoiceAdapter.InputAreaViewHolder target,
      View source) {
    this.target = target;

    target.memo = Utils.findRequiredViewAsType(source, R.id.memo, "field 'memo'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiChoiceAdapter.InputAreaViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memo = null;
  }
}

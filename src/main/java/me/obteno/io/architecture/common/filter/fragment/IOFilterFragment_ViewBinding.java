/*
 * Binds the optional title view of every filter page and clears it on unbind. Subclass bindings
 * extend this class and call its unbind last.
 */
package me.obteno.io.architecture.common.filter.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bumptech.glide.R;

public class IOFilterFragment_ViewBinding implements Unbinder {
  public IOFilterFragment target;

  @UiThread
  public IOFilterFragment_ViewBinding(IOFilterFragment target, View source) {
    this.target = target;

    // An optional lookup that leaves title null when the layout lacks the id, which is why the
    // field is marked nullable.
    target.title = Utils.findOptionalViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IOFilterFragment target = this.target;
    // Calling unbind twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}

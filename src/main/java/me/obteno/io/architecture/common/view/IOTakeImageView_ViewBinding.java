/*
 * Attaches an IOTakeImageView to its guide button, camera hint text and image RecyclerView, and
 * routes taps on both the guide and camera views to openPicker. The constructor looks up each
 * required view, casts it to the field's type and installs a DebouncingOnClickListener. unbind
 * reverses this by clearing the fields and detaching those listeners.
 */
package me.obteno.io.architecture.common.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IOTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IOTakeImageView_ViewBinding implements Unbinder {
  public IOTakeImageView target;

  public View cameraView;

  public View guideView;

  @UiThread
  public IOTakeImageView_ViewBinding(IOTakeImageView target, View source) {
    this.target = target;

    View view;
    // guide and camera both trigger openPicker; each view is kept so its listener can be
    // removed on unbind.
    view = Utils.findRequiredView(source, R.id.guide, "field 'addButton' and method 'openPicker'");
    target.addButton = Utils.castView(view, R.id.guide, "field 'addButton'", ImageView.class);
    guideView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // processed, so a quick double tap opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.camera, "field 'emptyHintView' and method 'openPicker'");
    target.emptyHintView = Utils.castView(view, R.id.camera, "field 'emptyHintView'", IOTextView.class);
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPicker();
      }
    });
    // recyclerView has no listener, so unbind only needs to null it.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IOTakeImageView target = this.target;
    // The null check also stops a second unbind before it reaches guideView, which is already null
    // by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addButton = null;
    target.emptyHintView = null;
    target.recyclerView = null;

    // Listeners are removed because they capture target and would otherwise still call
    // openPicker after unbinding.
    guideView.setOnClickListener(null);
    guideView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
  }
}

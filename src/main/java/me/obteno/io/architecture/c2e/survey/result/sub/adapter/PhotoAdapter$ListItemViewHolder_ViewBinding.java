/*
 * Connects a PhotoAdapter.ListItemViewHolder to the views in its row layout: the profile picture,
 * the name and workplace text, the image frame and the divider. unbind releases them.
 */
package me.obteno.io.architecture.c2e.survey.result.sub.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import me.obteno.io.architecture.common.view.image.IOFrameImageView;
import me.obteno.io.cps.R;
import me.obteno.io.scheduleV2.view.IProfileView;

import butterknife.internal.Utils;

public class PhotoAdapter$ListItemViewHolder_ViewBinding implements Unbinder {
  public PhotoAdapter.ListItemViewHolder target;

  @UiThread
  public PhotoAdapter$ListItemViewHolder_ViewBinding(PhotoAdapter.ListItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the inflated row or the view has a different
    // type, so the layout must define all five ids.
    target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", IProfileView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.workplace = Utils.findRequiredViewAsType(source, R.id.workplace, "field 'workplace'", TextView.class);
    target.imagesView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imagesView'", IOFrameImageView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoAdapter.ListItemViewHolder target = this.target;
    // The null check here and the reset just after it make unbind a one-shot call; calling it
    // again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profile = null;
    target.name = null;
    target.workplace = null;
    target.imagesView = null;
    target.line = null;
  }
}

/*
 * Binds the four view fields of a gallery list item holder to views in its item layout, and clears
 * them again on unbind. The constructor stores the holder and then fills each field by id from the
 * source view. unbind may run only once per binding, because the second call finds the holder
 * already cleared and throws.
 */
package me.obteno.io.util.image.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.bumptech.glide.R;

import u3.ViewFinder;

public class GalleryPickAdapter$ListItemViewHolder_ViewBinding implements Unbinder {
  public GalleryPickAdapter.ListItemViewHolder target;

  @UiThread
  public GalleryPickAdapter$ListItemViewHolder_ViewBinding(GalleryPickAdapter.ListItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup passes the field name as a description string along with the expected view
    // class, so a lookup can report which holder field it was filling.
    target.imageView = ViewFinder.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.selector = ViewFinder.findRequiredViewAsType(source, me.obteno.io.cps.R.id.selector, "field 'selector'", TextView.class);
    target.imageBody = ViewFinder.findRequiredViewAsType(source, me.obteno.io.cps.R.id.image_body, "field 'imageBody'", FrameLayout.class);
    target.itemBody = ViewFinder.findRequiredViewAsType(source, me.obteno.io.cps.R.id.item_body, "field 'itemBody'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryPickAdapter.ListItemViewHolder target = this.target;
    // Checking the held reference makes a second unbind fail loudly rather than quietly nulling
    // fields that may belong to a later binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.selector = null;
    target.imageBody = null;
    target.itemBody = null;
  }
}

/*
 * Exposes a ConstraintLayout-rooted layout with two images and a text view. bind treats the root
 * itself as the content layout, so rootView and contentLayout are one object. inflate creates the
 * tree and delegates to bind, which fails with the first missing child's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ThumbnailBinding implements G1.a_2 {
  public final ConstraintLayout rootView;

  public final ConstraintLayout contentLayout;

  public final ImageView firstImageView;

  public final ImageView secondImageView;

  public final TextView textView;

  public ThumbnailBinding(ConstraintLayout rootView, ConstraintLayout contentLayout,
      ImageView firstImageView, ImageView secondImageView, TextView textView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.textView = textView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ThumbnailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for layout params at inflation. It must be non-null when attachToParent
    // is true, because addView is then called on it.
    View root = inflater.inflate(com.sendbird.uikit.g_2.o, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ThumbnailBinding bind(View rootView) {
    // This cast runs before any lookup, so a root of the wrong class throws ClassCastException
    // before any child id is checked.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
    int id;
    // Assigning id before each lookup keeps the id of a failed lookup available to the error path
    // after the block.
    missingId: {
      id = com.sendbird.uikit.f_2.f0;
      ImageView firstImageView = (ImageView) G1.b_2.a(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.h0;
      ImageView secondImageView = (ImageView) G1.b_2.a(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.x1;
      TextView textView = (TextView) G1.b_2.a(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The same cast root fills both the rootView and contentLayout fields.
      return new ThumbnailBinding(contentLayout, contentLayout, firstImageView, secondImageView,
          textView);
    }
    // Runs only after a break; getResourceName supplies the readable name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

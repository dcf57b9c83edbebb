/*
 * Binds a ConstraintLayout-rooted layout with an image and two text views, found by id in that
 * order; the root doubles as the content layout. Both inflate overloads end in bind, which throws
 * a NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.f_2;
import com.sendbird.uikit.g_2;

public final class NotificationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public final ImageView imageView;
  public final TextView titleView;
  public final TextView subtitleView;
  /**
   * Same object as rootView, taken from the root rather than looked up.
   */
  public final ConstraintLayout contentLayout;
  public NotificationBinding(@NonNull ConstraintLayout rootView, ImageView imageView,
      TextView titleView, TextView subtitleView, ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static NotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = f_2.R0;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = f_2.D2;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = f_2.V2;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; throws ClassCastException if the root isn't
      // a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new NotificationBinding((ConstraintLayout) rootView, imageView, titleView, subtitleView,
          contentLayout);
    }
    // id still holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static NotificationBinding inflate(LayoutInflater inflater) {
    // With a null parent and no attaching, the inflated root gets no parent-generated layout
    // params, and addView is never reached.
    return inflate(inflater, null, false);
  }

  public static NotificationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the view detached here. The one-argument overload's null parent never
    // reaches addView, because that overload also passes false.
    View root = inflater.inflate(g_2.V0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

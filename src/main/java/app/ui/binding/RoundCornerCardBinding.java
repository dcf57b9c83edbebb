/*
 * Binds a ConstraintLayout-rooted card layout to four children: a rounded layout, an image and two
 * text views. inflate creates the tree, and bind resolves the children by id in order before
 * handing them to the constructor. If any lookup returns null, binding stops there and throws
 * NullPointerException with that child's resource name. Children after the failing one are never
 * looked up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sendbird.uikit.internal.ui.widgets.RoundCornerLayout;

public final class RoundCornerCardBinding implements G1.a_2 {
  public final ConstraintLayout rootView;

  public final RoundCornerLayout cornerLayout;

  public final ImageView imageView;

  public final TextView firstTextView;

  public final TextView secondTextView;

  public RoundCornerCardBinding(ConstraintLayout rootView, RoundCornerLayout cornerLayout,
      ImageView imageView, TextView firstTextView, TextView secondTextView) {
    this.rootView = rootView;
    this.cornerLayout = cornerLayout;
    this.imageView = imageView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RoundCornerCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so parent only contributes layout params; attachToParent true adds the
    // root afterwards and requires a non-null parent.
    View root = inflater.inflate(com.sendbird.uikit.g_2.l, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RoundCornerCardBinding bind(View rootView) {
    int id;
    // Every lookup first stores its id, so a break leaves id on the missing view. For example, a
    // found image but a missing first text view makes the message name that text view.
    missingId: {
      id = com.sendbird.uikit.f_2.w;
      RoundCornerLayout cornerLayout = (RoundCornerLayout) G1.b_2.a(rootView, id);
      if (cornerLayout == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.T0;
      ImageView imageView = (ImageView) G1.b_2.a(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.M2;
      TextView firstTextView = (TextView) G1.b_2.a(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.g3;
      TextView secondTextView = (TextView) G1.b_2.a(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all four children were found.
      return new RoundCornerCardBinding((ConstraintLayout) rootView, cornerLayout, imageView, firstTextView, secondTextView);
    }
    // Only reached through a break, where id still holds the failed lookup's value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

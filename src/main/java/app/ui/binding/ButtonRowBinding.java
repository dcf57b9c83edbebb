/*
 * Wraps an inflated LinearLayout tree in one immutable object holding its divider, image button,
 * two texts and the root itself. inflate produces the tree and hands it to bind. bind checks each
 * required child in turn and throws a NullPointerException naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ButtonRowBinding implements G1.a_2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageButton button;

  @NonNull
  public final TextView titleText;

  /**
   * Same object as rootView, since bind takes it from a cast of the root.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView subtitleText;

  public ButtonRowBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageButton button, @NonNull TextView titleText,
      @NonNull LinearLayout contentLayout, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.divider = divider;
    this.button = button;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static ButtonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only goes to the inflater here; attaching is done separately below, so the tree
    // is added at most once.
    View root = inflater.inflate(com.sendbird.uikit.g_2.T0, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonRowBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // If divider is found but button is null, id is left at com.sendbird.uikit.f_2.p1, and the
    // message names that resource.
    missingId: {
      id = com.sendbird.uikit.f_2.I;
      // Kept as a plain View, so no cast can fail for this child.
      View divider = G1.b_2.a(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.p1;
      ImageButton button = (ImageButton) G1.b_2.a(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.R1;
      TextView titleText = (TextView) G1.b_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      LinearLayout contentLayout = (LinearLayout) rootView;

      id = com.sendbird.uikit.f_2.u2;
      TextView subtitleText = (TextView) G1.b_2.a(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root is cast twice, so a root that is not a LinearLayout throws a ClassCastException
      // earlier, at the contentLayout assignment.
      return new ButtonRowBinding((LinearLayout) rootView, divider, button, titleText,
          contentLayout, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

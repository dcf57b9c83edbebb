/*
 * Collects the views of an inflated LinearLayout tree into one immutable object: three images,
 * four texts, three row layouts, and the root. An inflate call creates the tree, attaches it on
 * request and passes it to bind. bind checks the ten required children in a fixed order and builds
 * the holder only when none is null. Otherwise it throws a NullPointerException naming the first
 * absent child, and children after it are never checked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LinearInfoBinding implements G1.a_2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  /**
   * Same object as rootView, assigned in bind from a cast of the root.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout thirdRow;

  public LinearInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull LinearLayout contentLayout, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow,
      @NonNull LinearLayout thirdRow) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.contentLayout = contentLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the flag below controls the single explicit addView.
    View root = inflater.inflate(com.sendbird.uikit.g_2.Q0, parent, false);
    // Requires a non-null parent when the flag is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearInfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Each break leaves id at the failing child. For example, if all three images and the first
    // text are found but the second text is null, id is com.sendbird.uikit.f_2.Q2, and the message
    // names that resource.
    missingId: {
      id = com.sendbird.uikit.f_2.F0;
      ImageView firstImage = (ImageView) G1.b_2.a(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.G0;
      ImageView secondImage = (ImageView) G1.b_2.a(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.H0;
      ImageView thirdImage = (ImageView) G1.b_2.a(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      // This cast sits between the image and text checks, so a root that is not a LinearLayout
      // throws a ClassCastException before any text is checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = com.sendbird.uikit.f_2.P2;
      TextView firstText = (TextView) G1.b_2.a(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.Q2;
      TextView secondText = (TextView) G1.b_2.a(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.R2;
      TextView thirdText = (TextView) G1.b_2.a(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.m3;
      TextView fourthText = (TextView) G1.b_2.a(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // The three row layouts are checked last, so a missing row is reported only once every image
      // and text was found.
      id = com.sendbird.uikit.f_2.G3;
      LinearLayout firstRow = (LinearLayout) G1.b_2.a(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.H3;
      LinearLayout secondRow = (LinearLayout) G1.b_2.a(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.M3;
      LinearLayout thirdRow = (LinearLayout) G1.b_2.a(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      // Reached only when all ten checks passed.
      return new LinearInfoBinding((LinearLayout) rootView, firstImage, secondImage, thirdImage,
          contentLayout, firstText, secondText, thirdText, fourthText, firstRow, secondRow,
          thirdRow);
    }
    // The resource name of the failing id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an inflated ConstraintLayout tree holding an edit field, three images, a bottom
 * LinearLayout and a title text. Callers use the one-argument inflate for a detached tree, the
 * three-argument form to attach it, or bind for an existing root. bind checks the six children in
 * order and either returns a fixed holder or throws a NullPointerException that names the first
 * missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class MessageInputBinding2 implements G1.a_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  /**
   * Same object as rootView; bind takes it from a cast of the root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView titleText;

  public MessageInputBinding2(@NonNull ConstraintLayout rootView, @NonNull EditText editText,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull ImageView thirdImage, @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayout bottomBar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.editText = editText;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.contentLayout = contentLayout;
    this.bottomBar = bottomBar;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageInputBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so no attach step runs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageInputBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so the root is added to the parent at most once.
    View root = inflater.inflate(com.sendbird.uikit.g_2.O0, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageInputBinding2 bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // For example, if the edit field is found but the first image is null, id stays at
    // com.sendbird.uikit.f_2.s0 and the message names that resource.
    missingId: {
      id = com.sendbird.uikit.f_2.N;
      EditText editText = (EditText) G1.b_2.a(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.s0;
      ImageView firstImage = (ImageView) G1.b_2.a(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      // Uses the same id as firstIcon in BarrierGuidelineBinding.
      id = com.sendbird.uikit.f_2.x0;
      ImageView secondImage = (ImageView) G1.b_2.a(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.g1;
      ImageView thirdImage = (ImageView) G1.b_2.a(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      // This cast comes after the image checks, so a root of the wrong type fails here with
      // ClassCastException only after those checks pass.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = com.sendbird.uikit.f_2.i2;
      LinearLayout bottomBar = (LinearLayout) G1.b_2.a(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.f3;
      TextView titleText = (TextView) G1.b_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all six checked children are non-null.
      return new MessageInputBinding2((ConstraintLayout) rootView, editText, firstImage,
          secondImage, thirdImage, contentLayout, bottomBar, titleText);
    }
    // Builds the error message from the resource name of the last id assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an inflated ConstraintLayout tree to an immutable holder of its two FrameLayout children.
 * inflate creates the tree and optionally attaches it. bind checks both children and throws a
 * NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintFrameBinding implements G1.a_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  public ConstraintFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout firstFrame, @NonNull FrameLayout secondFrame) {
    this.rootView = rootView;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
  }

  @NonNull
  public static ConstraintFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the addView below is the only place the root joins the
    // parent.
    View root = inflater.inflate(com.sendbird.uikit.g_2.O, parent, false);
    // A true flag needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintFrameBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // With only two checks, the message can name either f_2.z or f_2.F1. The second is reported
    // only when the first was found.
    missingId: {
      id = com.sendbird.uikit.f_2.z;
      FrameLayout firstFrame = (FrameLayout) G1.b_2.a(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.F1;
      FrameLayout secondFrame = (FrameLayout) G1.b_2.a(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ConstraintFrameBinding((ConstraintLayout) rootView, firstFrame, secondFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

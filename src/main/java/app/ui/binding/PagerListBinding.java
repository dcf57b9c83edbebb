/*
 * Holds typed references from an inflated ConstraintLayout tree: an image, a PagerRecyclerView,
 * three texts and a FrameLayout. inflate creates the tree, attaches it on request and calls bind.
 * bind checks the six children in order and builds the holder only if none is null. Otherwise it
 * throws a NullPointerException naming the first missing child's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sendbird.uikit.internal.ui.widgets.PagerRecyclerView;

public final class PagerListBinding implements G1.a_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final PagerRecyclerView pagerView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final FrameLayout frameLayout;

  public PagerListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull PagerRecyclerView pagerView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.pagerView = pagerView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.frameLayout = frameLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater, so the root is added to the parent only by the
    // addView below.
    View root = inflater.inflate(com.sendbird.uikit.g_2.Q, parent, false);
    // When the flag is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // For example, if the image is found but the pager is null, id remains
    // com.sendbird.uikit.f_2.X1, the texts and frame are never checked, and the message names that
    // resource.
    missingId: {
      id = com.sendbird.uikit.f_2.f1;
      ImageView imageView = (ImageView) G1.b_2.a(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.X1;
      // A child of another type at this id throws ClassCastException, not the named exception.
      PagerRecyclerView pagerView = (PagerRecyclerView) G1.b_2.a(rootView, id);
      if (pagerView == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.z2;
      TextView firstText = (TextView) G1.b_2.a(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.p3;
      TextView secondText = (TextView) G1.b_2.a(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.q3;
      TextView thirdText = (TextView) G1.b_2.a(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.N3;
      FrameLayout frameLayout = (FrameLayout) G1.b_2.a(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // Reached only when all six checks passed; a root that is not a ConstraintLayout fails in
      // this cast.
      return new PagerListBinding((ConstraintLayout) rootView, imageView, pagerView, firstText,
          secondText, thirdText, frameLayout);
    }
    // The failing id becomes a resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

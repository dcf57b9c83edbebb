/*
 * Turns an inflated view tree into one object holding typed references to its barriers,
 * guidelines, icons and texts. Callers either inflate the tree through one of the inflate
 * overloads or pass an existing root to bind. Both paths end in bind, which checks each required
 * child in a fixed order. It then either builds the object or throws an exception naming the first
 * child that came back null. Every field is final and set once in the constructor, so a binding
 * never changes after it is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class BarrierGuidelineBinding implements G1.a_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier startBarrier;

  @NonNull
  public final Barrier endBarrier;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  /**
   * Holds the same object as rootView, because bind assigns it from a cast of the root itself
   * rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  public BarrierGuidelineBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier startBarrier, @NonNull Barrier endBarrier, @NonNull ImageView firstIcon,
      @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon,
      @NonNull Guideline startGuideline, @NonNull Guideline endGuideline,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.startBarrier = startBarrier;
    this.endBarrier = endBarrier;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.contentLayout = contentLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarrierGuidelineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and gets no layout
    // parameters from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarrierGuidelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here so that adding the view is left to the explicit addView
    // below. A non-null parent still reaches the inflater for the root's layout parameters.
    View root = inflater.inflate(com.sendbird.uikit.g_2.P, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarrierGuidelineBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this block with id still holding the last value assigned, so
    // the code after the block reports exactly the first missing child. For example, if the first
    // Barrier is found but the second is null, id is com.sendbird.uikit.f_2.i and no later lookups
    // are made.
    missingId: {
      id = com.sendbird.uikit.f_2.h;
      Barrier startBarrier = (Barrier) G1.b_2.a(rootView, id);
      if (startBarrier == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.i;
      Barrier endBarrier = (Barrier) G1.b_2.a(rootView, id);
      if (endBarrier == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.x0;
      ImageView firstIcon = (ImageView) G1.b_2.a(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.E0;
      ImageView secondIcon = (ImageView) G1.b_2.a(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.R0;
      ImageView thirdIcon = (ImageView) G1.b_2.a(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.q1;
      Guideline startGuideline = (Guideline) G1.b_2.a(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.S1;
      Guideline endGuideline = (Guideline) G1.b_2.a(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException, not with the
      // named NullPointerException below.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = com.sendbird.uikit.f_2.S2;
      TextView firstText = (TextView) G1.b_2.a(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.g3;
      TextView secondText = (TextView) G1.b_2.a(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.w3;
      TextView thirdText = (TextView) G1.b_2.a(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // Reached only when all ten checked children are non-null.
      return new BarrierGuidelineBinding((ConstraintLayout) rootView, startBarrier, endBarrier,
          firstIcon, secondIcon, thirdIcon, startGuideline, endGuideline, contentLayout, firstText,
          secondText, thirdText);
    }
    // Turns the numeric id of the first missing child into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

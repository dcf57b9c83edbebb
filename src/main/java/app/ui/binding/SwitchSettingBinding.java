/*
 * Wraps an inflated ConstraintLayout tree holding a divider, two icons, a SwitchCompat, two texts
 * and a FrameLayout. Callers use the one-argument inflate for a detached tree, the three-argument
 * form to attach it, or bind for an existing root. bind checks the seven children in a fixed order
 * and builds the holder only when all are present. Otherwise it throws a NullPointerException
 * naming the first missing child, and later ones are not checked.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SwitchSettingBinding implements G1.a_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Same object as rootView, assigned in bind from a cast of the root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  public SwitchSettingBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView firstIcon, @NonNull ImageView secondIcon,
      @NonNull SwitchCompat switchView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull FrameLayout frameLayout,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.switchView = switchView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.frameLayout = frameLayout;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; attaching happens only in the explicit step below.
    View root = inflater.inflate(com.sendbird.uikit.g_2.S0, parent, false);
    // Needs a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchSettingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // For example, if the divider and both icons are found but the switch is null, id stays at
    // com.sendbird.uikit.f_2.h2 and the message names that resource.
    missingId: {
      id = com.sendbird.uikit.f_2.D;
      // Kept as a plain View, so no cast can fail for this child.
      View divider = G1.b_2.a(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Uses the same id as secondIcon in BarrierGuidelineBinding.
      id = com.sendbird.uikit.f_2.E0;
      ImageView firstIcon = (ImageView) G1.b_2.a(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.M0;
      ImageView secondIcon = (ImageView) G1.b_2.a(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.h2;
      SwitchCompat switchView = (SwitchCompat) G1.b_2.a(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.D2;
      TextView titleText = (TextView) G1.b_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.U2;
      TextView subtitleText = (TextView) G1.b_2.a(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.E3;
      FrameLayout frameLayout = (FrameLayout) G1.b_2.a(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // This cast runs only after all seven checks pass; a root that is not a ConstraintLayout
      // then throws ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // All nine fields are final, so this holder never changes after it is built.
      return new SwitchSettingBinding((ConstraintLayout) rootView, divider, firstIcon, secondIcon,
          switchView, titleText, subtitleText, frameLayout, contentLayout);
    }
    // The last id assigned before the break becomes the resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

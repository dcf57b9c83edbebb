/*
 * Binds a ConstraintLayout-rooted voice player layout to a text view, five image buttons, a voice
 * progress view, an image and a second text view. inflate creates the tree and passes it to bind.
 * bind resolves the nine children by id in a fixed order and then calls the constructor with the
 * cast root. A null lookup stops binding immediately and throws NullPointerException carrying that
 * child's resource name, so only the earliest missing view in this order is reported.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sendbird.uikit.internal.ui.widgets.VoiceProgressView;

public final class VoicePlayerBinding implements G1.a_2 {
  public final ConstraintLayout rootView;

  public final TextView textView;

  public final ImageButton firstButton;

  public final ImageButton secondButton;

  public final ImageButton thirdButton;

  public final ImageButton fourthButton;

  public final ImageButton fifthButton;

  public final VoiceProgressView voiceProgressView;

  public final ImageView imageView;

  public final TextView durationTextView;

  public VoicePlayerBinding(ConstraintLayout rootView, TextView textView,
      ImageButton firstButton, ImageButton secondButton, ImageButton thirdButton,
      ImageButton fourthButton, ImageButton fifthButton, VoiceProgressView voiceProgressView,
      ImageView imageView, TextView durationTextView) {
    this.rootView = rootView;
    this.textView = textView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.voiceProgressView = voiceProgressView;
    this.imageView = imageView;
    this.durationTextView = durationTextView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static VoicePlayerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false lets the inflater use parent for layout params only. The addView that
    // follows on request needs a non-null parent.
    View root = inflater.inflate(com.sendbird.uikit.g_2.m1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VoicePlayerBinding bind(View rootView) {
    int id;
    // id is updated before each lookup and read only after a break, which keeps the error message
    // tied to the view that failed.
    missingId: {
      id = com.sendbird.uikit.f_2.n;
      TextView textView = (TextView) G1.b_2.a(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.Y;
      // The five buttons are looked up one after another, and each must be an ImageButton. A plain
      // view of another class under one of these ids throws ClassCastException rather than the
      // missing-view error.
      ImageButton firstButton = (ImageButton) G1.b_2.a(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.Z;
      ImageButton secondButton = (ImageButton) G1.b_2.a(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.a0;
      ImageButton thirdButton = (ImageButton) G1.b_2.a(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.b0;
      ImageButton fourthButton = (ImageButton) G1.b_2.a(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.c0;
      ImageButton fifthButton = (ImageButton) G1.b_2.a(rootView, id);
      if (fifthButton == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.J1;
      VoiceProgressView voiceProgressView = (VoiceProgressView) G1.b_2.a(rootView, id);
      if (voiceProgressView == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.P1;
      ImageView imageView = (ImageView) G1.b_2.a(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.l3;
      TextView durationTextView = (TextView) G1.b_2.a(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      // The root is cast only after all nine children are found, so a wrong root class is detected
      // last.
      return new VoicePlayerBinding((ConstraintLayout) rootView, textView, firstButton,
          secondButton, thirdButton, fourthButton, fifthButton, voiceProgressView, imageView,
          durationTextView);
    }
    // Runs only after a break. getResourceName turns the failed id into the name shown in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

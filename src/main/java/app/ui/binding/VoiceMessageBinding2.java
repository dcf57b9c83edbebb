/*
 * Binds a ConstraintLayout-rooted voice message layout to two images, a progress view, a text view
 * and a voice progress view. The root also serves as the content layout, so rootView and
 * contentLayout are the same object. inflate creates the tree, and bind resolves the four children
 * by id in a fixed order before calling the constructor. The first lookup that returns null ends
 * binding with NullPointerException naming that view, and any later ids are left unchecked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sendbird.uikit.internal.ui.widgets.ProgressView;
import com.sendbird.uikit.internal.ui.widgets.VoiceProgressView;

public final class VoiceMessageBinding2 implements G1.a_2 {
  public final ConstraintLayout rootView;

  public final ImageView firstImageView;

  public final ImageView secondImageView;

  public final ProgressView progressView;

  public final ConstraintLayout contentLayout;

  public final TextView textView;

  public final VoiceProgressView voiceProgressView;

  public VoiceMessageBinding2(ConstraintLayout rootView, ImageView firstImageView,
      ImageView secondImageView, ProgressView progressView, ConstraintLayout contentLayout,
      TextView textView, VoiceProgressView voiceProgressView) {
    this.rootView = rootView;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.progressView = progressView;
    this.contentLayout = contentLayout;
    this.textView = textView;
    this.voiceProgressView = voiceProgressView;
  }

  public static VoiceMessageBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so parent only shapes layout params. A later addView on a null
    // parent would throw when attachToParent is true.
    View root = inflater.inflate(com.sendbird.uikit.g_2.l1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VoiceMessageBinding2 bind(View rootView) {
    int id;
    // Each id assignment comes before its lookup, so a break leaves id on the view that was not
    // found; a missing progress view, for instance, is reported even if the text view is also
    // absent.
    missingId: {
      id = com.sendbird.uikit.f_2.Y;
      ImageView firstImageView = (ImageView) G1.b_2.a(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.Z;
      ImageView secondImageView = (ImageView) G1.b_2.a(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.r1;
      // Checks the found view against two widget types in turn, ProgressView here and
      // VoiceProgressView below. A view of another class under either id throws ClassCastException
      // instead of the missing-view error.
      ProgressView progressView = (ProgressView) G1.b_2.a(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // No lookup is made here. This cast happens after three successful lookups, so a root that
      // is not a ConstraintLayout fails at this point rather than earlier.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = com.sendbird.uikit.f_2.t2;
      TextView textView = (TextView) G1.b_2.a(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.P3;
      VoiceProgressView voiceProgressView = (VoiceProgressView) G1.b_2.a(rootView, id);
      if (voiceProgressView == null) {
        break missingId;
      }

      return new VoiceMessageBinding2((ConstraintLayout) rootView, firstImageView, secondImageView, progressView, contentLayout, textView, voiceProgressView);
    }
    // Only reachable by a break. It converts the stored id into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

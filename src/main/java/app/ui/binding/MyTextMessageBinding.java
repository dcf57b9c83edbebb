/*
 * Exposes the children of a ConstraintLayout-rooted text message layout as nine public final
 * fields. inflate creates the tree and bind resolves eight children by id, one after another,
 * before the constructor stores them with the cast root. The first child whose lookup returns null
 * stops the sequence and produces a NullPointerException carrying that child's resource name, so a
 * layout missing several views reports only the earliest one in this order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.sendbird.uikit.internal.ui.messages.MyMessageStatusView;

public final class MyTextMessageBinding implements G1.a_2 {
  public final ConstraintLayout rootView;

  public final ConstraintLayout contentLayout;

  public final Guideline guideline;

  public final ImageView profileImage;

  public final ImageView thumbnailImage;

  public final MyMessageStatusView statusView;

  public final TextView nameText;

  public final TextView timeText;

  public final TextView messageText;

  public MyTextMessageBinding(ConstraintLayout rootView, ConstraintLayout contentLayout,
      Guideline guideline, ImageView profileImage, ImageView thumbnailImage,
      MyMessageStatusView statusView, TextView nameText, TextView timeText, TextView messageText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.guideline = guideline;
    this.profileImage = profileImage;
    this.thumbnailImage = thumbnailImage;
    this.statusView = statusView;
    this.nameText = nameText;
    this.timeText = timeText;
    this.messageText = messageText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MyTextMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater only borrows parent for layout params. The optional
    // addView afterwards needs a non-null parent.
    View root = inflater.inflate(com.sendbird.uikit.g_2.n0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MyTextMessageBinding bind(View rootView) {
    int id;
    // Each step writes id before its lookup, which keeps id pointing at the failing view when
    // control breaks out to the error path below.
    missingId: {
      id = com.sendbird.uikit.f_2.w;
      ConstraintLayout contentLayout = (ConstraintLayout) G1.b_2.a(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.S;
      Guideline guideline = (Guideline) G1.b_2.a(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.E0;
      ImageView profileImage = (ImageView) G1.b_2.a(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.T0;
      ImageView thumbnailImage = (ImageView) G1.b_2.a(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.h1;
      // A view found under this id must be a MyMessageStatusView; any other class fails the cast
      // with ClassCastException rather than the missing-view message.
      MyMessageStatusView statusView = (MyMessageStatusView) G1.b_2.a(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.G2;
      TextView nameText = (TextView) G1.b_2.a(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.V2;
      TextView timeText = (TextView) G1.b_2.a(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.g3;
      TextView messageText = (TextView) G1.b_2.a(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root class is only detected once every child was
      // found.
      return new MyTextMessageBinding((ConstraintLayout) rootView, contentLayout, guideline,
          profileImage, thumbnailImage, statusView, nameText, timeText, messageText);
    }
    // Reached only by a break. id still holds the failed lookup's value, which getResourceName
    // turns into text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

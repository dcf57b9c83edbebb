/*
 * Binds a ConstraintLayout-rooted item layout to ten typed fields. inflate creates the tree, then
 * bind fetches nine children by id in a fixed order and passes them, along with the root, to the
 * constructor. A child lookup that returns null ends the search immediately and raises
 * NullPointerException naming that child's resource. Each bind call repeats every lookup, so
 * binding the same root twice produces two separate holder objects over the same views.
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
import com.sendbird.uikit.internal.ui.widgets.RoundCornerView;

public final class MyMessageItemBinding implements G1.a_2 {
  public final ConstraintLayout rootView;

  public final ConstraintLayout contentLayout;

  public final Guideline guideline;

  public final ImageView profileImage;

  public final MyMessageStatusView statusView;

  public final RoundCornerView cornerView;

  public final ImageView leftImageView;

  public final ImageView rightImageView;

  public final TextView firstTextView;

  public final TextView secondTextView;

  public MyMessageItemBinding(ConstraintLayout rootView, ConstraintLayout contentLayout,
      Guideline guideline, ImageView profileImage, MyMessageStatusView statusView,
      RoundCornerView cornerView, ImageView leftImageView, ImageView rightImageView,
      TextView firstTextView, TextView secondTextView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.guideline = guideline;
    this.profileImage = profileImage;
    this.statusView = statusView;
    this.cornerView = cornerView;
    this.leftImageView = leftImageView;
    this.rightImageView = rightImageView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MyMessageItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so that parent only supplies layout params. When attachToParent
    // is true, the root is added after inflation, which requires a non-null parent.
    View root = inflater.inflate(com.sendbird.uikit.g_2.l0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MyMessageItemBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so at a break it still identifies the missing view. For
    // example, when the content layout is found but the guideline is not, the thrown message names
    // the guideline's resource.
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

      id = com.sendbird.uikit.f_2.T0;
      ImageView profileImage = (ImageView) G1.b_2.a(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.h1;
      // Casts to the status view type. A view with this id that belongs to another class throws
      // ClassCastException instead of reaching the missing-view path.
      MyMessageStatusView statusView = (MyMessageStatusView) G1.b_2.a(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.j1;
      RoundCornerView cornerView = (RoundCornerView) G1.b_2.a(rootView, id);
      if (cornerView == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.k1;
      ImageView leftImageView = (ImageView) G1.b_2.a(rootView, id);
      if (leftImageView == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.l1;
      ImageView rightImageView = (ImageView) G1.b_2.a(rootView, id);
      if (rightImageView == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.V2;
      TextView firstTextView = (TextView) G1.b_2.a(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = com.sendbird.uikit.f_2.g3;
      TextView secondTextView = (TextView) G1.b_2.a(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here, and only after all nine children were found.
      return new MyMessageItemBinding((ConstraintLayout) rootView, contentLayout, guideline,
          profileImage, statusView, cornerView, leftImageView, rightImageView, firstTextView,
          secondTextView);
    }
    // Runs only after a break. It converts the failed id into its resource name so the exception
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

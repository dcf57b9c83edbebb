/*
 * Binds a layout rooted in a FrameLayout by resolving eight descendants by id and keeping them,
 * with the root, in final fields. inflate creates the tree unattached, adds it to parent only on
 * request, then runs bind, so it never returns a partly bound object. bind checks the ids in a
 * fixed order and stops at the first one absent, naming that resource in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.f_2;
import com.sendbird.uikit.g_2;
import com.sendbird.uikit.internal.ui.widgets.ProgressView;

public final class FileProgressBinding implements ViewBinding {
  public final FrameLayout rootLayout;
  public final LinearLayout leftContainer;
  public final LinearLayout rightContainer;
  /**
   * Same object as rootLayout; bind casts the root into this slot instead of finding a child.
   */
  public final FrameLayout contentLayout;
  public final ImageView iconView;
  public final ImageView previewView;
  public final TextView titleView;
  public final ProgressView progressView;
  public final FrameLayout overlayLayout;
  public final TextView countView;
  public FileProgressBinding(FrameLayout rootLayout, LinearLayout leftContainer,
      LinearLayout rightContainer, FrameLayout contentLayout, ImageView iconView,
      ImageView previewView, TextView titleView, ProgressView progressView,
      FrameLayout overlayLayout, TextView countView) {
    this.rootLayout = rootLayout;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.previewView = previewView;
    this.titleView = titleView;
    this.progressView = progressView;
    this.overlayLayout = overlayLayout;
    this.countView = countView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  public static FileProgressBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried,
    // which skips the return below. For example, if the left container is found but the right one
    // isn't, id keeps the second constant and the message names it.
    missingId: {
      id = f_2.a;
      LinearLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = f_2.b;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a non-FrameLayout root. Because it sits after the
      // first two lookups, a missing container is reported before a wrong root type.
      FrameLayout contentLayout = (FrameLayout) rootView;

      id = f_2.l0;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = f_2.m0;
      ImageView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = f_2.n0;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = f_2.J1;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = f_2.K1;
      FrameLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = f_2.x2;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      return new FileProgressBinding((FrameLayout) rootView, leftContainer, rightContainer,
          contentLayout, iconView, previewView, titleView, progressView, overlayLayout,
          countView);
    }
    // getResourceName gives the package:type/entry form for the message, and itself throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FileProgressBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false lets parent supply layout params without adding the view. The view is added
    // below only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(g_2.U0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds a header layout with a LinearLayout root holding a FrameLayout, two ImageViews and a
 * TextView. bind resolves the four children by id in the order frame, left icon, right icon,
 * label. The content field is the root itself, so root and content are one object. inflate builds
 * layout g_2.d1 and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.f_2;
import com.sendbird.uikit.g_2;

public final class MessageHeaderBinding implements ViewBinding {
  public final LinearLayout root;

  public final FrameLayout frame;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final LinearLayout content;

  public final TextView label;

  public MessageHeaderBinding(LinearLayout root, FrameLayout frame,
      ImageView leftIcon, ImageView rightIcon, LinearLayout content, TextView label) {
    this.root = root;
    this.frame = frame;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.content = content;
    this.label = label;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static MessageHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = f_2.g0;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = f_2.A0;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = f_2.i1;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      // content is taken from rootView instead of being searched for, since findChildViewById
      // never returns the root view; this cast fails with ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout content = (LinearLayout) rootView;

      id = f_2.o3;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new MessageHeaderBinding((LinearLayout) rootView, frame, leftIcon, rightIcon, content,
          label);
    }
    // Reached only through a break, with id naming whichever of g0, A0, i1 or o3 was looked up
    // last and came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MessageHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(g_2.d1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

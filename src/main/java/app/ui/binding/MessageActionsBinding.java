/*
 * Binds a layout of three AppCompatImageView children inside a ConstraintLayout root. inflate
 * builds layout g_2.e1, adds it to parent if asked, and passes it to bind. bind looks the icons up
 * in a fixed order and stops at the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.f_2;
import com.sendbird.uikit.g_2;

public final class MessageActionsBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final AppCompatImageView firstIcon;

  public final AppCompatImageView secondIcon;

  public final AppCompatImageView thirdIcon;

  public MessageActionsBinding(ConstraintLayout root, AppCompatImageView firstIcon,
      AppCompatImageView secondIcon, AppCompatImageView thirdIcon) {
    this.root = root;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static MessageActionsBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run in the order r0, J0, d1, and each sets id first; if r0 and J0 are found but d1
      // is absent, the exception text carries the resource name for f_2.d1.
      id = f_2.r0;
      AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = f_2.J0;
      AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = f_2.d1;
      AppCompatImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      return new MessageActionsBinding((ConstraintLayout) rootView, firstIcon, secondIcon,
          thirdIcon);
    }
    // getResourceName yields the package:type/entry form of the id, so the message points at the
    // layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MessageActionsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(g_2.e1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

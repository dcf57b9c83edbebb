/*
 * Gives typed access to an admin-message layout whose root element is itself an AdminMessageView,
 * so root and adminView end up as the same object. inflate builds the view tree from layout g_2.d,
 * attaches it if asked, and hands the result to bind, which only null-checks and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.g_2;
import com.sendbird.uikit.internal.ui.messages.AdminMessageView;

public final class AdminMessageBinding implements ViewBinding {
  public final AdminMessageView root;

  public final AdminMessageView adminView;

  public AdminMessageBinding(AdminMessageView root, AdminMessageView adminView) {
    this.root = root;
    this.adminView = adminView;
  }

  @Override
  public AdminMessageView getRoot() {
    return root;
  }

  public static AdminMessageBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AdminMessageView adminView = (AdminMessageView) rootView;

    return new AdminMessageBinding((AdminMessageView) rootView, adminView);
  }

  public static AdminMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by hand rather than by the inflater, so a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(g_2.d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

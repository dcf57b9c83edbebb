/*
 * Binds a LinearLayoutCompat-rooted layout holding one SuggestedReplyView found by id. inflate
 * goes through bind, which fails with a NullPointerException naming the id when that view is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.f_2;
import com.sendbird.uikit.g_2;
import com.sendbird.uikit.internal.ui.messages.SuggestedReplyView;

public final class SuggestedRepliesBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  public final SuggestedReplyView suggestedReplyView;
  public SuggestedRepliesBinding(@NonNull LinearLayoutCompat rootView,
      SuggestedReplyView suggestedReplyView) {
    this.rootView = rootView;
    this.suggestedReplyView = suggestedReplyView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static SuggestedRepliesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = f_2.l2;
      // The generic result is cast to SuggestedReplyView on assignment, so a view of another type
      // under this id throws ClassCastException rather than the missing-view error.
      SuggestedReplyView suggestedReplyView = ViewBindings.findChildViewById(rootView, id);
      if (suggestedReplyView == null) {
        break missingId;
      }

      // The root is cast only after the child is found; a root other than LinearLayoutCompat
      // throws ClassCastException.
      return new SuggestedRepliesBinding((LinearLayoutCompat) rootView, suggestedReplyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SuggestedRepliesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so parent can supply layout params; the view joins parent only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(g_2.X0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

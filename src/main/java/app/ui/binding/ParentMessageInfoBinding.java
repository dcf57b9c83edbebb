/*
 * Wraps a layout whose root is itself a ParentMessageInfoView, so nothing is looked up by id.
 * inflate inflates the layout and attaches it only on request. bind rejects null and casts the
 * view. rootView and root hold the same object, which getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.g_2;
import com.sendbird.uikit.internal.ui.messages.ParentMessageInfoView;

public final class ParentMessageInfoBinding implements ViewBinding {
  @NonNull
  public final ParentMessageInfoView rootView;

  /**
   * Always the same object as rootView, because bind passes one cast view for both.
   */
  @NonNull
  public final ParentMessageInfoView root;

  public ParentMessageInfoBinding(@NonNull ParentMessageInfoView rootView,
      @NonNull ParentMessageInfoView root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public ParentMessageInfoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ParentMessageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, so the parent only provides layout parameters. attachToParent
    // true needs a non-null parent for addView.
    View root = inflater.inflate(g_2.N0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParentMessageInfoBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null view fails here with a NullPointerException
    // naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a ParentMessageInfoView.
    ParentMessageInfoView root = (ParentMessageInfoView) rootView;

    return new ParentMessageInfoBinding((ParentMessageInfoView) rootView, root);
  }
}

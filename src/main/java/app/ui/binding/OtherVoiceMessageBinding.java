/*
 * Wraps a layout whose root is itself an OtherVoiceMessageView, so there are no child lookups.
 * inflate inflates the layout and optionally attaches it. bind rejects null and casts the view.
 * rootView and root are the same object, and getRoot returns it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.g_2;
import com.sendbird.uikit.internal.ui.messages.OtherVoiceMessageView;

public final class OtherVoiceMessageBinding implements ViewBinding {
  @NonNull
  public final OtherVoiceMessageView rootView;

  /**
   * Always identical to rootView, because bind passes the one cast view for both.
   */
  @NonNull
  public final OtherVoiceMessageView root;

  public OtherVoiceMessageBinding(@NonNull OtherVoiceMessageView rootView,
      @NonNull OtherVoiceMessageView root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public OtherVoiceMessageView getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherVoiceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only supplies layout parameters. attachToParent
    // true needs a non-null parent for the addView call.
    View root = inflater.inflate(g_2.K0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherVoiceMessageBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime, so null is rejected here with a NullPointerException
    // naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not an OtherVoiceMessageView.
    OtherVoiceMessageView root = (OtherVoiceMessageView) rootView;

    return new OtherVoiceMessageBinding((OtherVoiceMessageView) rootView, root);
  }
}

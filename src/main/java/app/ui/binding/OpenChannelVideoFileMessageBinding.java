/*
 * Holds a layout whose root is the video file message view itself, so rootView and messageView
 * always point to the same object. bind does no id lookups. inflate creates the view, optionally
 * adds it to parent, then delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sendbird.uikit.internal.ui.messages.OpenChannelVideoFileMessageView;

public final class OpenChannelVideoFileMessageBinding implements G1.a_2 {
  public final OpenChannelVideoFileMessageView rootView;

  public final OpenChannelVideoFileMessageView messageView;

  public OpenChannelVideoFileMessageBinding(OpenChannelVideoFileMessageView rootView,
      OpenChannelVideoFileMessageView messageView) {
    this.rootView = rootView;
    this.messageView = messageView;
  }

  public OpenChannelVideoFileMessageView getRoot() {
    return rootView;
  }

  public static OpenChannelVideoFileMessageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false so it only shapes layout params. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(com.sendbird.uikit.g_2.o0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OpenChannelVideoFileMessageBinding bind(View rootView) {
    // Rejects a null root with a message naming the argument. A non-null root of the wrong class
    // still throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    OpenChannelVideoFileMessageView view = (OpenChannelVideoFileMessageView) rootView;
    // Reuses the single cast view for both fields; no other views are involved.
    return new OpenChannelVideoFileMessageBinding((OpenChannelVideoFileMessageView) rootView, view);
  }
}

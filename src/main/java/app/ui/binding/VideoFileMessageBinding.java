/*
 * Wraps a single MyVideoFileMessageView as a ViewBinding whose root is itself the only bound view.
 * bind null-checks and casts the root with no child lookups. inflate builds the view, optionally
 * adds it to parent, then returns bind's result.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.g_2;
import com.sendbird.uikit.internal.ui.messages.MyVideoFileMessageView;

public final class VideoFileMessageBinding implements ViewBinding {
  @NonNull
  public final MyVideoFileMessageView rootView;

  /**
   * Always the same object as rootView, because bind passes the one root for both.
   */
  public final MyVideoFileMessageView videoFileMessageView;
  public VideoFileMessageBinding(@NonNull MyVideoFileMessageView rootView,
      MyVideoFileMessageView videoFileMessageView) {
    this.rootView = rootView;
    this.videoFileMessageView = videoFileMessageView;
  }

  @Override
  @NonNull
  public MyVideoFileMessageView getRoot() {
    return rootView;
  }

  public static VideoFileMessageBinding bind(@NonNull View rootView) {
    // Rejects null up front with a NullPointerException whose message is the parameter name,
    // before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is some other view type.
    MyVideoFileMessageView videoFileMessageView = (MyVideoFileMessageView) rootView;

    return new VideoFileMessageBinding((MyVideoFileMessageView) rootView, videoFileMessageView);
  }

  public static VideoFileMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is created detached and added below only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(g_2.W, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds a layout whose root is itself a MyImageFileMessageView. bind performs no child lookups,
 * only a null check and a cast, so rootView and preview are always the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.uikit.internal.ui.messages.MyImageFileMessageView;

public final class MyImageFileMessageBinding implements G1.a_2 {
  @NonNull
  public final MyImageFileMessageView rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final MyImageFileMessageView preview;

  public MyImageFileMessageBinding(@NonNull MyImageFileMessageView rootView,
      @NonNull MyImageFileMessageView preview) {
    this.rootView = rootView;
    this.preview = preview;
  }

  @NonNull
  public MyImageFileMessageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyImageFileMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, so the addView below is the only attach step. That step
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(com.sendbird.uikit.g_2.S, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyImageFileMessageBinding bind(@NonNull View rootView) {
    // Throws a NullPointerException with the message rootView for a null root, because the
    // annotation alone does not stop a null from arriving.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MyImageFileMessageView throws ClassCastException.
    MyImageFileMessageView preview = (MyImageFileMessageView) rootView;

    return new MyImageFileMessageBinding((MyImageFileMessageView) rootView, preview);
  }
}

/*
 * Wraps a single MyFileMessageView as a ViewBinding whose root is itself the only bound view. bind
 * does no child lookups; it only null-checks and casts the root. inflate builds the view,
 * optionally adds it to parent, then returns bind's result.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.g_2;
import com.sendbird.uikit.internal.ui.messages.MyFileMessageView;

public final class FileMessageBinding implements ViewBinding {
  @NonNull
  public final MyFileMessageView rootView;

  /**
   * Always the same object as rootView, since bind passes the one root for both.
   */
  public final MyFileMessageView fileMessageView;
  public FileMessageBinding(@NonNull MyFileMessageView rootView,
      MyFileMessageView fileMessageView) {
    this.rootView = rootView;
    this.fileMessageView = fileMessageView;
  }

  @Override
  @NonNull
  public MyFileMessageView getRoot() {
    return rootView;
  }

  public static FileMessageBinding bind(@NonNull View rootView) {
    // Rejects null up front with a NullPointerException whose message is the parameter name,
    // before any cast can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is some other view type.
    MyFileMessageView fileMessageView = (MyFileMessageView) rootView;

    return new FileMessageBinding((MyFileMessageView) rootView, fileMessageView);
  }

  public static FileMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(g_2.U, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

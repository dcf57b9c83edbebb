/*
 * Wraps layout g_2.f1, whose root is a TypingIndicatorMessageView, so root and typingView are one
 * instance. inflate creates it and attaches it to parent if asked before calling bind, which
 * checks for null and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.g_2;
import com.sendbird.uikit.internal.ui.messages.TypingIndicatorMessageView;

public final class TypingIndicatorMessageBinding implements ViewBinding {
  public final TypingIndicatorMessageView root;

  public final TypingIndicatorMessageView typingView;

  public TypingIndicatorMessageBinding(TypingIndicatorMessageView root,
      TypingIndicatorMessageView typingView) {
    this.root = root;
    this.typingView = typingView;
  }

  @Override
  public TypingIndicatorMessageView getRoot() {
    return root;
  }

  public static TypingIndicatorMessageBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TypingIndicatorMessageView typingView = (TypingIndicatorMessageView) rootView;

    return new TypingIndicatorMessageBinding((TypingIndicatorMessageView) rootView, typingView);
  }

  public static TypingIndicatorMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(g_2.f1, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Wraps layout g_2.d0, whose root is a MyUserMessageView, exposing it both as root and as
 * messageView. inflate creates the view, adds it to parent if asked, and returns bind's result;
 * bind performs no id lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.g_2;
import com.sendbird.uikit.internal.ui.messages.MyUserMessageView;

public final class MyUserMessageViewBinding implements ViewBinding {
  public final MyUserMessageView root;

  public final MyUserMessageView messageView;

  public MyUserMessageViewBinding(MyUserMessageView root, MyUserMessageView messageView) {
    this.root = root;
    this.messageView = messageView;
  }

  @Override
  public MyUserMessageView getRoot() {
    return root;
  }

  public static MyUserMessageViewBinding bind(View rootView) {
    // The explicit check gives a NullPointerException tagged rootView before the cast; without it
    // a null would pass the cast and be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MyUserMessageView messageView = (MyUserMessageView) rootView;

    return new MyUserMessageViewBinding((MyUserMessageView) rootView, messageView);
  }

  public static MyUserMessageViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(g_2.d0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Exposes the MyVoiceMessageView that is the root of layout g_2.f0 under two fields holding the
 * same reference. inflate produces the view and defers to bind, which null-checks and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.g_2;
import com.sendbird.uikit.internal.ui.messages.MyVoiceMessageView;

public final class MyVoiceMessageBinding implements ViewBinding {
  public final MyVoiceMessageView root;

  public final MyVoiceMessageView voiceView;

  public MyVoiceMessageBinding(MyVoiceMessageView root, MyVoiceMessageView voiceView) {
    this.root = root;
    this.voiceView = voiceView;
  }

  @Override
  public MyVoiceMessageView getRoot() {
    return root;
  }

  public static MyVoiceMessageBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MyVoiceMessageView voiceView = (MyVoiceMessageView) rootView;

    return new MyVoiceMessageBinding((MyVoiceMessageView) rootView, voiceView);
  }

  public static MyVoiceMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attaching false lets the inflater give root layout params from parent;
    // the explicit addView then attaches it only on request.
    View root = inflater.inflate(g_2.f0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

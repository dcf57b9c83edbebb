/*
 * Binds a layout whose root view is itself a MessagePreview. There are no child lookups: bind only
 * rejects a null root and casts it, so both fields refer to one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.uikit.internal.ui.messages.MessagePreview;

public final class MessagePreviewBinding implements G1.a_2 {
  @NonNull
  public final MessagePreview rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final MessagePreview preview;

  public MessagePreviewBinding(@NonNull MessagePreview rootView, @NonNull MessagePreview preview) {
    this.rootView = rootView;
    this.preview = preview;
  }

  @NonNull
  public MessagePreview getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only in the explicit addView, which needs a non-null parent when the flag
    // is true.
    View root = inflater.inflate(com.sendbird.uikit.g_2.P0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagePreviewBinding bind(@NonNull View rootView) {
    // The annotation is not enforced, so this check is what turns a null root into a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    MessagePreview preview = (MessagePreview) rootView;

    return new MessagePreviewBinding((MessagePreview) rootView, preview);
  }
}

/*
 * Binds a layout whose root is itself a SelectUserPreview. bind rejects a null root, casts it, and
 * stores the same object in both fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.uikit.internal.ui.widgets.SelectUserPreview;

public final class SelectUserPreviewBinding implements G1.a_2 {
  @NonNull
  public final SelectUserPreview rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final SelectUserPreview preview;

  public SelectUserPreviewBinding(@NonNull SelectUserPreview rootView,
      @NonNull SelectUserPreview preview) {
    this.rootView = rootView;
    this.preview = preview;
  }

  @NonNull
  public SelectUserPreview getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectUserPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only by the addView below, which throws if the flag is true and parent
    // is null.
    View root = inflater.inflate(com.sendbird.uikit.g_2.R0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectUserPreviewBinding bind(@NonNull View rootView) {
    // Without this check a null root would reach the cast; the check gives the exception the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    SelectUserPreview preview = (SelectUserPreview) rootView;

    return new SelectUserPreviewBinding((SelectUserPreview) rootView, preview);
  }
}

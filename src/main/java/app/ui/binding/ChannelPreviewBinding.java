/*
 * Holds a ChannelPreview that forms the whole of layout g_2.g, so root and preview reference the
 * same instance. inflate creates the view and routes it through bind, which rejects null and
 * casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.g_2;
import com.sendbird.uikit.internal.ui.channels.ChannelPreview;

public final class ChannelPreviewBinding implements ViewBinding {
  public final ChannelPreview root;

  public final ChannelPreview preview;

  public ChannelPreviewBinding(ChannelPreview root, ChannelPreview preview) {
    this.root = root;
    this.preview = preview;
  }

  @Override
  public ChannelPreview getRoot() {
    return root;
  }

  public static ChannelPreviewBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done because the root is the preview itself; a root of another type
    // throws ClassCastException here.
    ChannelPreview preview = (ChannelPreview) rootView;

    return new ChannelPreviewBinding((ChannelPreview) rootView, preview);
  }

  public static ChannelPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(g_2.g, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

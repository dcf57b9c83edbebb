/*
 * Wraps one OpenChannelImageFileMessageView that is the whole layout. inflate builds it from a
 * layout resource id, attaches it to parent only on request, and hands it to bind. bind casts the
 * root and passes the same object to the constructor as both rootView and imageFileView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.uikit.internal.ui.messages.OpenChannelImageFileMessageView;

public final class ImageFileMessageBinding implements G1.a_2 {
    public final OpenChannelImageFileMessageView rootView;

    public final OpenChannelImageFileMessageView imageFileView;

    public ImageFileMessageBinding(
            OpenChannelImageFileMessageView rootView,
            OpenChannelImageFileMessageView imageFileView) {
        this.rootView = rootView;
        this.imageFileView = imageFileView;
    }

    @NonNull
    public OpenChannelImageFileMessageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageFileMessageBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        int root = com.sendbird.uikit.g_2.k0;
        // The tree is inflated detached; the addView below is the only attach step, so
        // attachToParent true with a null parent throws NullPointerException.
        View view = inflater.inflate(root, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ImageFileMessageBinding bind(@NonNull View rootView) {
        // Null is rejected with a message naming rootView. A view of any other type fails the cast
        // below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        OpenChannelImageFileMessageView imageFileView = (OpenChannelImageFileMessageView) rootView;
        return new ImageFileMessageBinding((OpenChannelImageFileMessageView) rootView, imageFileView);
    }
}

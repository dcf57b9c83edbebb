/*
 * Wraps a layout whose root is a FrameLayout holding an ImageView and a MessageProgressView, and
 * gives typed access to both. inflate creates the tree and delegates to bind. bind checks the two
 * children in order, stops at the first one it cannot find, and throws a NullPointerException
 * naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.f_2;
import com.sendbird.uikit.g_2;
import com.sendbird.uikit.internal.ui.widgets.MessageProgressView;

public final class ImageProgressBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final MessageProgressView progressView;

    public ImageProgressBinding(
        @NonNull FrameLayout rootView,
        @NonNull ImageView imageView,
        @NonNull MessageProgressView progressView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.progressView = progressView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching and then calling addView makes the method return the layout
        // root, not parent; parent must be non-null when attachToParent is true.
        View view = inflater.inflate(g_2.Z, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static ImageProgressBinding bind(@NonNull View rootView) {
        // Both lookups share id, so the thrown message names whichever view was missing. With the
        // image present and the progress view absent, the name comes from f_2.u1.
        int id = f_2.h1;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = f_2.u1;
            MessageProgressView progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView != null) {

                // rootView must be a FrameLayout for this cast to succeed.
                return new ImageProgressBinding((FrameLayout) rootView, imageView, progressView);
            }
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}

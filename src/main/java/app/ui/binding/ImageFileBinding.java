/*
 * Wraps a layout whose root is itself the image-file message view, so bind has no children to
 * find: it casts the root and stores it as both rootView and content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.ImageFileView;

public final class ImageFileBinding implements ViewBinding {
    public final ImageFileView rootView;

    public final ImageFileView content;

    public ImageFileBinding(@NonNull ImageFileView rootView,
            final ImageFileView content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    @NonNull
    public ImageFileView getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageFileBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached form: no parent, so no parent-derived layout parameters and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.H, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageFileBinding bind(@NonNull View rootView) {
        // Casting null never throws in Java, so without this guard a null root would yield a
        // binding with null fields instead of failing here.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ImageFileView content = (ImageFileView) rootView;

        return new ImageFileBinding((ImageFileView) rootView, content);
    }
}

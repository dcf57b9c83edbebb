/*
 * Wraps one UserPreview that is the whole layout. inflate builds it from a layout resource id,
 * attaches it to parent only on request, and passes it to bind. bind casts the root and passes
 * that same object to the constructor as both rootView and previewView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.uikit.internal.ui.widgets.UserPreview;

public final class UserPreviewBinding implements G1.a_2 {
    public final UserPreview rootView;

    public final UserPreview previewView;

    public UserPreviewBinding(UserPreview rootView, UserPreview previewView) {
        this.rootView = rootView;
        this.previewView = previewView;
    }

    @NonNull
    public UserPreview getRoot() {
        return rootView;
    }

    @NonNull
    public static UserPreviewBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        int root = com.sendbird.uikit.g_2.j1;
        // The view is inflated detached, and the addView below is the only attach step, so a true
        // flag requires a non-null parent.
        View view = inflater.inflate(root, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static UserPreviewBinding bind(@NonNull View rootView) {
        // Null fails here with a message naming rootView. A root of another type fails the cast
        // with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        UserPreview previewView = (UserPreview) rootView;
        return new UserPreviewBinding((UserPreview) rootView, previewView);
    }
}

/*
 * Binds a layout whose root is itself a SuggestedMentionPreview, so there are no child lookups.
 * bind rejects null, casts the root, and stores that single object in both fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.g_2;
import com.sendbird.uikit.internal.ui.widgets.SuggestedMentionPreview;

public final class SuggestedMentionPreviewBinding implements ViewBinding {
    @NonNull
    public final SuggestedMentionPreview rootView;

    /**
     * Always holds the same object as rootView when built by bind.
     */
    @NonNull
    public final SuggestedMentionPreview previewView;

    public SuggestedMentionPreviewBinding(
        @NonNull SuggestedMentionPreview rootView,
        @NonNull SuggestedMentionPreview previewView) {
        this.rootView = rootView;
        this.previewView = previewView;
    }

    @Override
    @NonNull
    public SuggestedMentionPreview getRoot() {
        return rootView;
    }

    @NonNull
    public static SuggestedMentionPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and then added, so bind gets the layout root; parent
        // must be non-null when attachToParent is true.
        View view = inflater.inflate(g_2.Z0, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static SuggestedMentionPreviewBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException labelled rootView. A non-null view of
        // another type fails at the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        SuggestedMentionPreview previewView = (SuggestedMentionPreview) rootView;

        return new SuggestedMentionPreviewBinding((SuggestedMentionPreview) rootView, previewView);
    }
}

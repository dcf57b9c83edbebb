/*
 * Ties a layout whose root is the user message view directly to a binding object; bind needs no
 * child lookups, only a null check and a cast, and exposes the same view as rootView and content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.OtherUserMessageView;

public final class OtherUserMessageBinding implements ViewBinding {
    public final OtherUserMessageView rootView;

    public final OtherUserMessageView content;

    public OtherUserMessageBinding(@NonNull OtherUserMessageView rootView,
            final OtherUserMessageView content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    @NonNull
    public OtherUserMessageView getRoot() {
        return rootView;
    }

    @NonNull
    public static OtherUserMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here, so any parent only sets layout parameters; addView below
        // attaches the root when asked and needs that parent to be non-null.
        View root = inflater.inflate(R.layout.I0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OtherUserMessageBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root inflated from a layout of another view type fails this cast with
        // ClassCastException.
        OtherUserMessageView content = (OtherUserMessageView) rootView;

        return new OtherUserMessageBinding((OtherUserMessageView) rootView, content);
    }
}

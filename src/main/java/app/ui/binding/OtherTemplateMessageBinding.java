/*
 * Wraps a layout whose root is the template message view itself, so there is nothing to look up:
 * bind checks the root for null, casts it and stores it as both rootView and content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.OtherTemplateMessageView;

public final class OtherTemplateMessageBinding implements ViewBinding {
    public final OtherTemplateMessageView rootView;

    public final OtherTemplateMessageView content;

    public OtherTemplateMessageBinding(@NonNull OtherTemplateMessageView rootView,
            final OtherTemplateMessageView content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    @NonNull
    public OtherTemplateMessageView getRoot() {
        return rootView;
    }

    @NonNull
    public static OtherTemplateMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.G0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OtherTemplateMessageBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so this check is what turns a null root into an immediate
        // failure.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        OtherTemplateMessageView content = (OtherTemplateMessageView) rootView;

        return new OtherTemplateMessageBinding((OtherTemplateMessageView) rootView, content);
    }
}

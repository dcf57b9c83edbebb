package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.uikit.g_2;
import com.sendbird.uikit.internal.ui.messages.OtherImageFileMessageView;

public final class OtherImageFileMessageBinding implements G1.a_2 {
    @NonNull
    public final OtherImageFileMessageView root;
    @NonNull
    public final OtherImageFileMessageView messageView;

    public OtherImageFileMessageBinding(@NonNull OtherImageFileMessageView root, @NonNull OtherImageFileMessageView messageView) {
        this.root = root;
        this.messageView = messageView;
    }

    @NonNull
    public static OtherImageFileMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The binding returned is the same whether or not the view was added to the parent;
        // attachToParent only controls the addView step.
        View root = inflater.inflate(g_2.w0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressWarnings("UnusedDeclaration")
    @NonNull
    public static OtherImageFileMessageBinding bind(@NonNull View rootView) {
        // A null input fails here with the message rootView, before the cast to
        // OtherImageFileMessageView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        OtherImageFileMessageView messageView = (OtherImageFileMessageView) rootView;
        return new OtherImageFileMessageBinding(messageView, messageView);
    }

    @SuppressWarnings("UnusedDeclaration")
    @NonNull
    public OtherImageFileMessageView getRoot() {
        return root;
    }
}

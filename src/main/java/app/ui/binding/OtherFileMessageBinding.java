package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.uikit.g_2;
import com.sendbird.uikit.internal.ui.messages.OtherFileMessageView;

public final class OtherFileMessageBinding implements G1.a_2 {
    @NonNull
    public final OtherFileMessageView root;
    @NonNull
    public final OtherFileMessageView messageView;

    public OtherFileMessageBinding(@NonNull OtherFileMessageView root, @NonNull OtherFileMessageView messageView) {
        this.root = root;
        this.messageView = messageView;
    }

    @NonNull
    public static OtherFileMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(g_2.y0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressWarnings("UnusedDeclaration")
    @NonNull
    public static OtherFileMessageBinding bind(@NonNull View rootView) {
        // A null argument fails here with the message rootView. A non-null root of another type
        // throws ClassCastException on the cast below instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        OtherFileMessageView messageView = (OtherFileMessageView) rootView;
        return new OtherFileMessageBinding(messageView, messageView);
    }

    @SuppressWarnings("UnusedDeclaration")
    @NonNull
    public OtherFileMessageView getRoot() {
        return root;
    }
}

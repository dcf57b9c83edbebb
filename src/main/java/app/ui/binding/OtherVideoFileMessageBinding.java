package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.uikit.g_2;
import com.sendbird.uikit.internal.ui.messages.OtherVideoFileMessageView;

public final class OtherVideoFileMessageBinding implements G1.a_2 {
    @NonNull
    public final OtherVideoFileMessageView root;
    @NonNull
    public final OtherVideoFileMessageView messageView;

    public OtherVideoFileMessageBinding(@NonNull OtherVideoFileMessageView root, @NonNull OtherVideoFileMessageView messageView) {
        this.root = root;
        this.messageView = messageView;
    }

    @NonNull
    public static OtherVideoFileMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the view is added to the parent before bind runs. Binding
        // does not depend on that step.
        View root = inflater.inflate(g_2.A0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressWarnings("UnusedDeclaration")
    @NonNull
    public static OtherVideoFileMessageBinding bind(@NonNull View rootView) {
        // An explicit check, so a null argument fails here with the message rootView. A root of
        // another type throws ClassCastException at the cast instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        OtherVideoFileMessageView messageView = (OtherVideoFileMessageView) rootView;
        return new OtherVideoFileMessageBinding(messageView, messageView);
    }

    @SuppressWarnings("UnusedDeclaration")
    @NonNull
    public OtherVideoFileMessageView getRoot() {
        return root;
    }
}

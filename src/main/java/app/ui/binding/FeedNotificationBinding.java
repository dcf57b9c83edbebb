package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.uikit.g_2;
import com.sendbird.uikit.internal.ui.messages.FeedNotificationView;

public final class FeedNotificationBinding implements G1.a_2 {
    @NonNull
    public final FeedNotificationView root;
    @NonNull
    public final FeedNotificationView notificationView;

    public FeedNotificationBinding(@NonNull FeedNotificationView root, @NonNull FeedNotificationView notificationView) {
        this.root = root;
        this.notificationView = notificationView;
    }

    @NonNull
    public static FeedNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(g_2.z, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressWarnings("UnusedDeclaration")
    @NonNull
    public static FeedNotificationBinding bind(@NonNull View rootView) {
        // The NonNull annotation is not enforced at run time. This check makes a null argument
        // fail at once with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A non-null root of any other type throws ClassCastException here.
        FeedNotificationView notificationView = (FeedNotificationView) rootView;
        return new FeedNotificationBinding(notificationView, notificationView);
    }

    @SuppressWarnings("UnusedDeclaration")
    @NonNull
    public FeedNotificationView getRoot() {
        return root;
    }
}

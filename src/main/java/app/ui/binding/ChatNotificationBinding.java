/*
 * Wraps one ChatNotificationView that is the entire layout. inflate builds it from a layout
 * resource id and attaches it to parent only when asked, then bind casts it. bind passes the same
 * object to the constructor as both rootView and notificationView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.uikit.internal.ui.messages.ChatNotificationView;

public final class ChatNotificationBinding implements G1.a_2 {
    public final ChatNotificationView rootView;

    public final ChatNotificationView notificationView;

    public ChatNotificationBinding(
            ChatNotificationView rootView,
            ChatNotificationView notificationView) {
        this.rootView = rootView;
        this.notificationView = notificationView;
    }

    @NonNull
    public ChatNotificationView getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatNotificationBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        int root = com.sendbird.uikit.g_2.k;
        // Inflation never attaches; the addView below does, so a true flag needs a non-null
        // parent.
        View view = inflater.inflate(root, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ChatNotificationBinding bind(@NonNull View rootView) {
        // A null root fails here with a message naming rootView. A non-null root that is not a
        // ChatNotificationView fails the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        ChatNotificationView notificationView = (ChatNotificationView) rootView;
        return new ChatNotificationBinding((ChatNotificationView) rootView, notificationView);
    }
}

/*
 * Wraps one OpenChannelAdminMessageView that serves as the whole layout. inflate builds the view
 * tree from a layout resource id and adds it to parent only when asked, then passes it to bind.
 * bind casts the root and passes that same object to the constructor as both rootView and
 * contentView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.uikit.internal.ui.messages.OpenChannelAdminMessageView;

public final class AdminMessageBinding2 implements G1.a_2 {
    public final OpenChannelAdminMessageView rootView;

    public final OpenChannelAdminMessageView contentView;

    public AdminMessageBinding2(
            OpenChannelAdminMessageView rootView,
            OpenChannelAdminMessageView contentView) {
        this.rootView = rootView;
        this.contentView = contentView;
    }

    @NonNull
    public OpenChannelAdminMessageView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdminMessageBinding2 inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The tree is always inflated detached. The addView call below is what attaches it, so
        // passing attachToParent true with a null parent throws NullPointerException.
        int root = com.sendbird.uikit.g_2.i0;
        View view = inflater.inflate(root, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static AdminMessageBinding2 bind(@NonNull View rootView) {
        // The explicit check gives a NullPointerException that names rootView. A non-null root of
        // another type fails the cast below with ClassCastException instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        OpenChannelAdminMessageView contentView = (OpenChannelAdminMessageView) rootView;
        return new AdminMessageBinding2((OpenChannelAdminMessageView) rootView, contentView);
    }
}

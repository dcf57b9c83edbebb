/*
 * Binds a header layout with a LinearLayout root holding a ChannelCoverView, a divider and a title
 * text. inflate builds the views detached from parent, attaches them only when asked, and
 * delegates to bind. bind checks the three children in order and throws on the first one absent;
 * the root is read through the public rootView field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.uikit.internal.ui.channels.ChannelCoverView;

public final class ChannelHeaderBinding2 implements G1.a_2 {
    public final LinearLayout rootView;

    public final ChannelCoverView coverView;

    public final View divider;

    public final TextView titleText;

    public ChannelHeaderBinding2(
            LinearLayout rootView,
            ChannelCoverView coverView,
            View divider,
            TextView titleText) {
        this.rootView = rootView;
        this.coverView = coverView;
        this.divider = divider;
        this.titleText = titleText;
    }

    @NonNull
    public static ChannelHeaderBinding2 inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        int root = com.sendbird.uikit.g_2.j;
        View view = inflater.inflate(root, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ChannelHeaderBinding2 bind(@NonNull View rootView) {
        // The cover is checked first, so if it is absent the error names it even when the other
        // two children are absent as well.
        int id = com.sendbird.uikit.f_2.s;
        ChannelCoverView coverView = (ChannelCoverView) G1.b_2.a(rootView, id);
        if (coverView != null) {
            id = com.sendbird.uikit.f_2.D;
            // The divider is kept as a plain View with no cast, so any view type at that id is
            // accepted.
            View divider = G1.b_2.a(rootView, id);
            if (divider != null) {
                id = com.sendbird.uikit.f_2.A2;
                TextView titleText = (TextView) G1.b_2.a(rootView, id);
                if (titleText != null) {
                    return new ChannelHeaderBinding2((LinearLayout) rootView, coverView, divider, titleText);
                }
            }
        }
        // id holds the last value assigned. If the cover is found but the divider is not, that
        // value is f_2.D, and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

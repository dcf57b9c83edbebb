/*
 * Binds a channel detail screen whose root is a ScrollView, exposing a button, an image, a
 * LinearLayout container, a ChannelCoverView and three text views. inflate produces the tree,
 * attaches it to parent only when asked, and passes it to bind. bind checks seven children in a
 * fixed nested order and constructs the binding only when every one is present; otherwise it
 * throws, naming the first missing id. The root is reached through the public rootView field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.uikit.internal.ui.channels.ChannelCoverView;

public final class ChannelDetailBinding implements G1.a_2 {
    public final ScrollView rootView;

    public final Button actionButton;

    public final ImageView imageView;

    public final LinearLayout container;

    public final ChannelCoverView coverView;

    public final TextView nameText;

    public final TextView summaryText;

    public final TextView detailText;

    public ChannelDetailBinding(
            ScrollView rootView,
            Button actionButton,
            ImageView imageView,
            LinearLayout container,
            ChannelCoverView coverView,
            TextView nameText,
            TextView summaryText,
            TextView detailText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.imageView = imageView;
        this.container = container;
        this.coverView = coverView;
        this.nameText = nameText;
        this.summaryText = summaryText;
        this.detailText = detailText;
    }

    @NonNull
    public static ChannelDetailBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        int root = com.sendbird.uikit.g_2.k1;
        // Inflation is detached here; the later addView is the only attach step, so attachToParent
        // true requires a non-null parent.
        View view = inflater.inflate(root, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ChannelDetailBinding bind(@NonNull View rootView) {
        // Lookups run in this order: action button, image, container, cover, then the three texts.
        // Reordering them changes which id is reported when several children are absent.
        int id = com.sendbird.uikit.f_2.j;
        Button actionButton = (Button) G1.b_2.a(rootView, id);
        if (actionButton != null) {
            id = com.sendbird.uikit.f_2.x0;
            ImageView imageView = (ImageView) G1.b_2.a(rootView, id);
            if (imageView != null) {
                id = com.sendbird.uikit.f_2.C1;
                LinearLayout container = (LinearLayout) G1.b_2.a(rootView, id);
                if (container != null) {
                    id = com.sendbird.uikit.f_2.H1;
                    ChannelCoverView coverView = (ChannelCoverView) G1.b_2.a(rootView, id);
                    if (coverView != null) {
                        id = com.sendbird.uikit.f_2.U2;
                        TextView nameText = (TextView) G1.b_2.a(rootView, id);
                        if (nameText != null) {
                            id = com.sendbird.uikit.f_2.n3;
                            TextView summaryText = (TextView) G1.b_2.a(rootView, id);
                            if (summaryText != null) {
                                id = com.sendbird.uikit.f_2.v3;
                                TextView detailText = (TextView) G1.b_2.a(rootView, id);
                                if (detailText != null) {
                                    // rootView is cast to ScrollView only after all seven children
                                    // are found. A root of another type therefore surfaces as
                                    // ClassCastException rather than the missing-view error.
                                    return new ChannelDetailBinding((ScrollView) rootView, actionButton, imageView, container, coverView, nameText, summaryText, detailText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a check fails, and id names that child. For example, it is
        // f_2.H1 when the container is found but the cover view is not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

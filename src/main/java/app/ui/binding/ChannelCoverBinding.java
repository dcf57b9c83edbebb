/*
 * Holds direct references to the views of one inflated layout whose root is a LinearLayout, so
 * callers reach its title, subtitle, two image buttons, divider, cover view and footer without
 * repeated lookups. inflate builds the view tree from a layout resource and always hands the root
 * to bind, which resolves every required child by id and fails fast if one is absent. All fields
 * are final and set once in the constructor, so a binding keeps pointing at the tree it was built
 * from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.channels.ChannelCoverView;

public final class ChannelCoverBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView title;

    public final View divider;

    public final ImageButton buttonFirst;

    public final ChannelCoverView coverView;

    public final ImageButton buttonSecond;

    /**
     * Not a separate child: bind fills it with the root itself, so container and rootView name the
     * same LinearLayout.
     */
    public final LinearLayout container;

    public final TextView subtitle;

    public final LinearLayout footer;

    /**
     * Stores the given views as they are, with no lookup or null check; bind is the path that
     * makes sure each child field is non-null before calling it.
     */
    public ChannelCoverBinding(@NonNull LinearLayout rootView, final TextView title, final View divider,
            final ImageButton buttonFirst, final ChannelCoverView coverView, final ImageButton buttonSecond,
            final LinearLayout container, final TextView subtitle, final LinearLayout footer) {
        this.rootView = rootView;
        this.title = title;
        this.divider = divider;
        this.buttonFirst = buttonFirst;
        this.coverView = coverView;
        this.buttonSecond = buttonSecond;
        this.container = container;
        this.subtitle = subtitle;
        this.footer = footer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChannelCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so a non-null parent only supplies layout parameters
        // for the new root; attaching, if asked for, happens explicitly below.
        View root = inflater.inflate(R.layout.G, parent, false);
        // A true flag needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is added to the parent before bind runs, so when a child is missing the
        // exception is thrown after the root is already attached.
        return bind(root);
    }

    @NonNull
    public static ChannelCoverBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one leaves the block with its id set.
        int id;
        // Lookups run in a fixed order and stop at the first absent view, so if both the divider
        // and the footer are missing the error names the divider's id.
        missingId: {
            id = R.id.C;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.I;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.p1;
            ImageButton buttonFirst = ViewBindings.findChildViewById(rootView, id);
            if (buttonFirst == null) {
                break missingId;
            }

            id = R.id.H1;
            ChannelCoverView coverView = ViewBindings.findChildViewById(rootView, id);
            if (coverView == null) {
                break missingId;
            }

            id = R.id.R1;
            ImageButton buttonSecond = ViewBindings.findChildViewById(rootView, id);
            if (buttonSecond == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here; a root of another type throws
            // ClassCastException before subtitle and footer are checked.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.u2;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.v2;
            LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            return new ChannelCoverBinding((LinearLayout) rootView, title, divider, buttonFirst, coverView,
                    buttonSecond, container, subtitle, footer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a selectable channel row: a ConstraintLayout root with a check box, a ChannelCoverView and
 * a title text. The short inflate overload stands for no parent and no attach; both overloads end
 * in bind. bind checks the three children in order, throws naming the first one missing, and
 * otherwise builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sendbird.uikit.internal.ui.channels.ChannelCoverView;

public final class ChannelItemBinding implements G1.a_2 {
    public final ConstraintLayout rootView;

    public final CheckBox checkBox;

    public final ChannelCoverView coverView;

    public final TextView titleText;

    /**
     * When built through bind, container is the same object as rootView, so changes made through
     * either field affect one view.
     */
    public final ConstraintLayout container;

    public ChannelItemBinding(
            ConstraintLayout rootView,
            CheckBox checkBox,
            ChannelCoverView coverView,
            TextView titleText,
            ConstraintLayout container) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.coverView = coverView;
        this.titleText = titleText;
        this.container = container;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater has nothing to derive layout params from, so the
        // caller supplies them when adding the returned root somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChannelItemBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        int root = com.sendbird.uikit.g_2.i1;
        View view = inflater.inflate(root, parent, false);
        // Attaching is a separate step after inflation; a true flag needs a non-null parent or
        // addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ChannelItemBinding bind(@NonNull View rootView) {
        int id = com.sendbird.uikit.f_2.r;
        CheckBox checkBox = (CheckBox) G1.b_2.a(rootView, id);
        if (checkBox != null) {
            id = com.sendbird.uikit.f_2.o1;
            ChannelCoverView coverView = (ChannelCoverView) G1.b_2.a(rootView, id);
            if (coverView != null) {
                id = com.sendbird.uikit.f_2.V2;
                TextView titleText = (TextView) G1.b_2.a(rootView, id);
                if (titleText != null) {
                    // container is just rootView cast again. No lookup happens for it, so it can
                    // never be the cause of a missing-view error.
                    ConstraintLayout container = (ConstraintLayout) rootView;
                    return new ChannelItemBinding((ConstraintLayout) rootView, checkBox, coverView, titleText, container);
                }
            }
        }
        // Example: with the check box present but the cover absent, id is f_2.o1 here, and the
        // message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the views of one inflated layout: a ConstraintLayout root with a
 * ChannelCoverView and a TextView inside it. Both inflate overloads build the view tree and pass
 * it to bind, which resolves each child by id in a fixed order. bind either returns a fully
 * populated instance or throws. Callers that already have a view tree can call bind directly, and
 * the final fields keep a binding tied to the views it was built with.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sendbird.uikit.f_2;
import com.sendbird.uikit.g_2;
import com.sendbird.uikit.internal.ui.channels.ChannelCoverView;

public final class ChannelCoverBinding3 implements G1.a_2 {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ChannelCoverView coverView;
    @NonNull
    public final TextView titleView;

    public ChannelCoverBinding3(@NonNull ConstraintLayout rootView, @NonNull ChannelCoverView coverView, @NonNull TextView titleView) {
        this.root = rootView;
        this.coverView = coverView;
        this.titleView = titleView;
    }

    @SuppressWarnings("UnusedDeclaration")
    @NonNull
    public static ChannelCoverBinding3 inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the returned root is detached and gets no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChannelCoverBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attachToRoot false lets the inflater give the root
        // layout params from that parent. Attaching is left to the explicit addView below.
        View root = inflater.inflate(g_2.x, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressWarnings("UnusedDeclaration")
    @NonNull
    public static ChannelCoverBinding3 bind(@NonNull View rootView) {
        int id;
        // Breaking out leaves id set to the view that was not found.
        missingId:
        {
            // Each lookup assigns id before its null check, so the code after the block can still
            // name the failing view. If both views are absent, only the cover view's id is
            // reported.
            id = f_2.o1;
            ChannelCoverView coverView = (ChannelCoverView) G1.b_2.a(rootView, id);
            if (coverView == null) {
                break missingId;
            }

            id = f_2.V2;
            TextView titleView = (TextView) G1.b_2.a(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // Reached only when both lookups returned views. A root that is not a ConstraintLayout
            // throws ClassCastException here instead of the NullPointerException below.
            return new ChannelCoverBinding3((ConstraintLayout) rootView, coverView, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @SuppressWarnings("UnusedDeclaration")
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}

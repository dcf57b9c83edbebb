/*
 * Binds a message layout rooted in a ConstraintLayout containing a Barrier, four ImageViews, a
 * RoundCornerView, a LinearLayout, a FrameLayout and two TextViews. inflate builds the tree and
 * calls bind. bind resolves ten child ids in a fixed order and throws a NullPointerException
 * naming the first one that is absent. The root is not searched for; it is cast and stored as both
 * rootView and contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.f_2;
import com.sendbird.uikit.g_2;
import com.sendbird.uikit.internal.ui.widgets.RoundCornerView;

public final class RoundCornerMessageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Barrier edgeBarrier;

    @NonNull
    public final ImageView leftImageView;

    @NonNull
    public final ImageView rightImageView;

    @NonNull
    public final RoundCornerView cornerView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ImageView badgeView;

    @NonNull
    public final LinearLayout infoLayout;

    /**
     * When built by bind, this is the same object as rootView, so changes through either field
     * affect one view.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView bodyText;

    /**
     * Stores the arguments without checks; bind passes the root for both rootView and
     * contentLayout.
     */
    public RoundCornerMessageBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier edgeBarrier,
            @NonNull ImageView leftImageView, @NonNull ImageView rightImageView,
            @NonNull RoundCornerView cornerView, @NonNull ImageView iconView, @NonNull ImageView badgeView,
            @NonNull LinearLayout infoLayout, @NonNull ConstraintLayout contentLayout,
            @NonNull FrameLayout frameLayout, @NonNull TextView titleText, @NonNull TextView bodyText) {
        this.rootView = rootView;
        this.edgeBarrier = edgeBarrier;
        this.leftImageView = leftImageView;
        this.rightImageView = rightImageView;
        this.cornerView = cornerView;
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.infoLayout = infoLayout;
        this.contentLayout = contentLayout;
        this.frameLayout = frameLayout;
        this.titleText = titleText;
        this.bodyText = bodyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoundCornerMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false and adding by hand makes the method return the layout root; parent
        // must be non-null when attachToParent is true.
        View view = inflater.inflate(g_2.c0, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static RoundCornerMessageBinding bind(@NonNull View rootView) {
        // id is rewritten before each lookup, so it always holds the lookup that just failed. For
        // example, if the RoundCornerView is missing, id is f_2.Z0 and the message names that
        // resource.
        int id = f_2.f;
        Barrier edgeBarrier = ViewBindings.findChildViewById(rootView, id);
        if (edgeBarrier != null) {
            id = f_2.W0;
            ImageView leftImageView = ViewBindings.findChildViewById(rootView, id);
            if (leftImageView != null) {
                id = f_2.X0;
                ImageView rightImageView = ViewBindings.findChildViewById(rootView, id);
                if (rightImageView != null) {
                    id = f_2.Z0;
                    RoundCornerView cornerView = ViewBindings.findChildViewById(rootView, id);
                    if (cornerView != null) {
                        id = f_2.a1;
                        ImageView iconView = ViewBindings.findChildViewById(rootView, id);
                        if (iconView != null) {
                            id = f_2.b1;
                            ImageView badgeView = ViewBindings.findChildViewById(rootView, id);
                            if (badgeView != null) {
                                id = f_2.L1;
                                LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
                                if (infoLayout != null) {
                                    // The cast sits between the seventh and eighth lookups, so a
                                    // root that is not a ConstraintLayout throws
                                    // ClassCastException only after the first seven views are
                                    // found.
                                    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                                    id = f_2.N1;
                                    FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (frameLayout != null) {
                                        id = f_2.c3;
                                        TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                        if (titleText != null) {
                                            id = f_2.d3;
                                            TextView bodyText = ViewBindings.findChildViewById(rootView, id);
                                            if (bodyText != null) {

                                                // Reached only when all ten lookups succeeded;
                                                // contentLayout serves as the root and as its own
                                                // field.
                                                return new RoundCornerMessageBinding(contentLayout, edgeBarrier, leftImageView, rightImageView, cornerView, iconView, badgeView, infoLayout, contentLayout, frameLayout, titleText, bodyText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The failure path shared by every branch converts the stored id into a readable resource
        // name.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}

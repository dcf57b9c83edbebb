/*
 * Binds a ConstraintLayout-rooted layout to ten required children: a barrier, four image views, a
 * rounded-corner view, a linear container, a frame and two text views. inflate always routes the
 * new root through bind, which resolves each child once in a fixed order and throws on the first
 * absent one. The root is exposed both as rootView and as contentLayout, so changes through either
 * reach the same view.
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

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.widgets.RoundCornerView;

public final class RoundCornerLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final Barrier barrier;

    public final ImageView imageFirst;

    public final ImageView imageSecond;

    public final RoundCornerView roundCorner;

    public final ImageView imageThird;

    public final ImageView imageFourth;

    /**
     * Unlike the same-named field in ChannelCoverBinding, this container is a real child found by
     * id, not the root.
     */
    public final LinearLayout container;

    /**
     * Always the root itself when built by bind, which is why it can be marked non-null without a
     * lookup.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Found by lookup like the others; the non-null mark holds only because bind rejects a missing
     * frame.
     */
    @NonNull
    public final FrameLayout frame;

    public final TextView textFirst;

    public final TextView textSecond;

    /**
     * Stores all twelve arguments unchecked; bind is what makes sure none of the child views is
     * null.
     */
    public RoundCornerLayoutBinding(@NonNull ConstraintLayout rootView, final Barrier barrier,
            final ImageView imageFirst, final ImageView imageSecond, final RoundCornerView roundCorner,
            final ImageView imageThird, final ImageView imageFourth, final LinearLayout container,
            @NonNull final ConstraintLayout contentLayout, @NonNull final FrameLayout frame,
            final TextView textFirst, final TextView textSecond) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.roundCorner = roundCorner;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.container = container;
        this.contentLayout = contentLayout;
        this.frame = frame;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoundCornerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout parameters during inflation; addView below is the one
        // place the root is attached and needs a non-null parent.
        View root = inflater.inflate(R.layout.F0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoundCornerLayoutBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one leaves the block with its id set.
        int id;
        missingId: {
            // If several children are absent, the error names the earliest in this order; for
            // example, a missing barrier is reported even when both text views are missing too.
            id = R.id.f;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.W0;
            ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
            if (imageFirst == null) {
                break missingId;
            }

            id = R.id.X0;
            ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
            if (imageSecond == null) {
                break missingId;
            }

            id = R.id.Z0;
            RoundCornerView roundCorner = ViewBindings.findChildViewById(rootView, id);
            if (roundCorner == null) {
                break missingId;
            }

            id = R.id.a1;
            ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
            if (imageThird == null) {
                break missingId;
            }

            id = R.id.b1;
            ImageView imageFourth = ViewBindings.findChildViewById(rootView, id);
            if (imageFourth == null) {
                break missingId;
            }

            id = R.id.L1;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // The cast sits between the container and frame lookups, so a root of the wrong type
            // throws ClassCastException before the frame and text views are checked.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.N1;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = R.id.c3;
            TextView textFirst = ViewBindings.findChildViewById(rootView, id);
            if (textFirst == null) {
                break missingId;
            }

            id = R.id.d3;
            TextView textSecond = ViewBindings.findChildViewById(rootView, id);
            if (textSecond == null) {
                break missingId;
            }

            return new RoundCornerLayoutBinding((ConstraintLayout) rootView, barrier, imageFirst, imageSecond,
                    roundCorner, imageThird, imageFourth, container, contentLayout, frame, textFirst, textSecond);
        }
        // Turns the failed step's id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

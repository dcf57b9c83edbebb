/*
 * Binds a small ConstraintLayout-rooted layout to a rounded-corner view and two image views,
 * exposing the root again as contentLayout. inflate creates the tree and always calls bind, which
 * checks the three children in order and throws on the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.widgets.RoundCornerView;

public final class RoundCornerLayoutBinding2 implements ViewBinding {
    public final ConstraintLayout rootView;

    public final RoundCornerView roundCornerView;

    public final ImageView imageFirst;

    public final ImageView imageSecond;

    @NonNull
    public final ConstraintLayout contentLayout;

    public RoundCornerLayoutBinding2(@NonNull ConstraintLayout rootView,
            final RoundCornerView roundCornerView, final ImageView imageFirst, final ImageView imageSecond,
            @NonNull final ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.roundCornerView = roundCornerView;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoundCornerLayoutBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the parent only supplies layout parameters; when
        // attachToParent is true the parent must be non-null for addView.
        View root = inflater.inflate(R.layout.I, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoundCornerLayoutBinding2 bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one leaves the block with its id set.
        int id;
        missingId: {
            // Lookup order decides the report: with both images missing, the first image's id is
            // named.
            id = R.id.j1;
            RoundCornerView roundCornerView = ViewBindings.findChildViewById(rootView, id);
            if (roundCornerView == null) {
                break missingId;
            }

            id = R.id.k1;
            ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
            if (imageFirst == null) {
                break missingId;
            }

            id = R.id.l1;
            ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
            if (imageSecond == null) {
                break missingId;
            }

            // The root is cast only after all three children are found, so a wrong root type
            // surfaces as ClassCastException rather than as a missing-view error.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            return new RoundCornerLayoutBinding2((ConstraintLayout) rootView, roundCornerView, imageFirst, imageSecond,
                    contentLayout);
        }
        // The message carries the resource name, not the numeric id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

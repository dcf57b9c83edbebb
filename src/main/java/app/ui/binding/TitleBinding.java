/*
 * Binds a small layout with a ConstraintLayout root and one title text. inflate builds the tree
 * detached, attaches it to parent only when asked, and calls bind. bind requires the text view and
 * throws naming its id when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TitleBinding implements G1.a_2 {
    public final ConstraintLayout rootView;

    public final TextView titleText;

    public TitleBinding(
            ConstraintLayout rootView,
            TextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleBinding inflate(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup parent, boolean attachToParent) {
        int root = com.sendbird.uikit.g_2.j0;
        // Attaching is done only by the addView below, which needs a non-null parent when
        // attachToParent is true.
        View view = inflater.inflate(root, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static TitleBinding bind(@NonNull View rootView) {
        // There is a single lookup, so on failure the reported id is always f_2.S2.
        int id = com.sendbird.uikit.f_2.S2;
        TextView titleText = (TextView) G1.b_2.a(rootView, id);
        if (titleText != null) {
            // The root is cast to ConstraintLayout only after the title is found; a root of
            // another type throws ClassCastException here.
            return new TitleBinding((ConstraintLayout) rootView, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

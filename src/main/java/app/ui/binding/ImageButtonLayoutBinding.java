/*
 * Caches the children of a layout with a ConstraintLayout root: one image button, two image views
 * and two text views, with the root exposed again as contentLayout. Both inflate overloads end in
 * bind, which resolves each child once and throws if any is absent, so a binding returned by bind
 * has no null child field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;

public final class ImageButtonLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageButton button;

    public final ImageView imageFirst;

    public final ImageView imageSecond;

    public final TextView textFirst;

    public final TextView textSecond;

    @NonNull
    public final ConstraintLayout contentLayout;

    public ImageButtonLayoutBinding(@NonNull ConstraintLayout rootView, final ImageButton button,
            final ImageView imageFirst, final ImageView imageSecond, final TextView textFirst,
            final TextView textSecond, @NonNull final ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.button = button;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root gets no parent-derived layout parameters and is
        // never attached, which suits a root that is added somewhere later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageButtonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, only shapes the root's layout parameters; attachment is a
        // separate step.
        View root = inflater.inflate(R.layout.K, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageButtonLayoutBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one leaves the block with its id set.
        int id;
        missingId: {
            // The five lookups run in this order, so the first absent child decides which id the
            // error reports.
            id = R.id.l0;
            ImageButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.R0;
            ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
            if (imageFirst == null) {
                break missingId;
            }

            id = R.id.S0;
            ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
            if (imageSecond == null) {
                break missingId;
            }

            id = R.id.D2;
            TextView textFirst = ViewBindings.findChildViewById(rootView, id);
            if (textFirst == null) {
                break missingId;
            }

            id = R.id.V2;
            TextView textSecond = ViewBindings.findChildViewById(rootView, id);
            if (textSecond == null) {
                break missingId;
            }

            // contentLayout reuses the root rather than a child; a root that is not a
            // ConstraintLayout fails this cast with ClassCastException.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            return new ImageButtonLayoutBinding((ConstraintLayout) rootView, button, imageFirst, imageSecond,
                    textFirst, textSecond, contentLayout);
        }
        // The absent view is reported by resource name through a NullPointerException rather than
        // by returning a partial binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps a layout with a ConstraintLayout root and one required TextView child, reached through
 * inflate or bind. bind throws a NullPointerException naming the id when the TextView is absent,
 * so a returned binding always holds both views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.f_2;
import com.sendbird.uikit.g_2;

public final class ConstraintTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView textView;

    public ConstraintTextBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false and calling addView afterwards keeps the returned view as the layout root
        // instead of parent; parent must be non-null when attachToParent is true.
        View view = inflater.inflate(g_2.Y0, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static ConstraintTextBinding bind(@NonNull View rootView) {
        int id = f_2.i3;
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView == null) {
            // The numeric id is turned into its resource name so the error message says which view
            // is missing.
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        } else {
            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ConstraintTextBinding((ConstraintLayout) rootView, textView);
        }
    }
}

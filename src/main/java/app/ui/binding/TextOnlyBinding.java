/*
 * Wraps a layout with a ConstraintLayout root and one required TextView. Both inflate and bind end
 * in bind, which throws a NullPointerException naming the id if the TextView is missing, so a
 * returned binding never lacks a view.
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

public final class TextOnlyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView textView;

    public TextOnlyBinding(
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
    public static TextOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false and then calling addView keeps the returned view as the layout root;
        // parent must be non-null when attachToParent is true.
        View view = inflater.inflate(g_2.c1, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static TextOnlyBinding bind(@NonNull View rootView) {
        int id = f_2.l3;
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView == null) {
            // The id is resolved to its resource name so the message identifies the missing view.
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        } else {
            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new TextOnlyBinding((ConstraintLayout) rootView, textView);
        }
    }
}

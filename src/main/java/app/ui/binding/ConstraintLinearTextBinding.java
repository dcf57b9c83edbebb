/*
 * Wraps one inflated layout whose root is a ConstraintLayout and gives typed access to a
 * LinearLayout and a TextView inside it. inflate builds the view tree and hands it to bind. bind
 * looks up both children by id and throws a NullPointerException naming the first id it cannot
 * find. Callers may also call bind directly on a view they inflated themselves, provided its root
 * is a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.f_2;
import com.sendbird.uikit.g_2;

public final class ConstraintLinearTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final TextView labelText;

    public ConstraintLinearTextBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull LinearLayout containerLayout,
        @NonNull TextView labelText) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintLinearTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated with attachToParent false and added afterwards, so the returned
        // view is the layout's own root rather than parent, while parent still supplies layout
        // parameters; when attachToParent is true, parent must be non-null.
        View view = inflater.inflate(g_2.a1, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static ConstraintLinearTextBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so on failure it holds the id that was missing. For
        // example, if the LinearLayout is found but the TextView is not, id is f_2.e3 and the
        // message names that resource.
        int id = f_2.I1;
        LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
        if (containerLayout != null) {
            id = f_2.e3;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText != null) {

                // This cast requires the root itself to be a ConstraintLayout; any other root type
                // throws ClassCastException here.
                return new ConstraintLinearTextBinding((ConstraintLayout) rootView, containerLayout, labelText);
            }
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}

/*
 * Gives direct access to the single themed recycler view inside a ConstraintLayout-rooted layout.
 * Both inflate overloads end in bind, which finds that one child by id and throws a
 * NullPointerException naming its resource if it is absent, so a binding from bind always holds a
 * recycler view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.widgets.ThemeableRecyclerView;

public final class ThemeableRecyclerBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ThemeableRecyclerView recyclerView;

    public ThemeableRecyclerBinding(@NonNull ConstraintLayout rootView,
            final ThemeableRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThemeableRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached form: with no parent the root gets no parent-derived layout parameters and is
        // not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThemeableRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A given parent affects only layout parameters here; attachment happens through addView,
        // which needs the parent to be non-null.
        View root = inflater.inflate(R.layout.J, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThemeableRecyclerBinding bind(@NonNull View rootView) {
        // A missing required child leaves the block with its id set.
        int id;
        missingId: {
            id = R.id.Q1;
            ThemeableRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root cast happens only after the recycler view is found; a root that is not a
            // ConstraintLayout then throws ClassCastException.
            return new ThemeableRecyclerBinding((ConstraintLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sendbird.uikit.f_2;
import com.sendbird.uikit.g_2;
import com.sendbird.uikit.internal.ui.widgets.RoundCornerLayout;

public final class RoundCornerItemBinding implements G1.a_2 {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RoundCornerLayout roundCornerLayout;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;

    /**
     * The constructor takes the round corner layout before the barrier, which is not the field
     * declaration order. textView1 and textView2 share a type, so swapping them compiles but
     * exchanges the two fields.
     */
    public RoundCornerItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RoundCornerLayout roundCornerLayout,
            @NonNull Barrier barrier,
            @NonNull ImageView imageView,
            @NonNull TextView textView1,
            @NonNull TextView textView2) {
        this.root = rootView;
        this.roundCornerLayout = roundCornerLayout;
        this.barrier = barrier;
        this.imageView = imageView;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    @NonNull
    public static RoundCornerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated with the parent for layout params but not attached. The explicit
        // addView attaches it only when attachToParent is true.
        View root = inflater.inflate(g_2.A, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressWarnings("UnusedDeclaration")
    @NonNull
    public static RoundCornerItemBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out leaves id set to the view that was not found.
        missingId:
        {
            // The same id constant is cast to ConstraintLayout or LinearLayout in other bindings.
            // The RoundCornerLayout cast here holds only for the layout this class inflates.
            id = f_2.w;
            RoundCornerLayout roundCornerLayout = (RoundCornerLayout) G1.b_2.a(rootView, id);
            if (roundCornerLayout == null) {
                break missingId;
            }

            id = f_2.y;
            Barrier barrier = (Barrier) G1.b_2.a(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = f_2.n1;
            ImageView imageView = (ImageView) G1.b_2.a(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // Example: if the view for textView1 is absent, id keeps this value, the exception
            // names it, and the lookup for textView2 never runs.
            id = f_2.M2;
            TextView textView1 = (TextView) G1.b_2.a(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = f_2.g3;
            TextView textView2 = (TextView) G1.b_2.a(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            // The root is cast only after all five lookups succeed. A root of another type throws
            // ClassCastException here.
            return new RoundCornerItemBinding((ConstraintLayout) rootView, roundCornerLayout, barrier, imageView, textView1, textView2);
        }
        // Only the first absent view in lookup order is reported, even if several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @SuppressWarnings("UnusedDeclaration")
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}

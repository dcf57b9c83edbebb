package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sendbird.uikit.f_2;
import com.sendbird.uikit.g_2;

public final class MediaPreviewBinding implements G1.a_2 {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final FrameLayout frameLayout1;
    @NonNull
    public final FrameLayout frameLayout2;
    @NonNull
    public final AppCompatImageView imageView1;
    @NonNull
    public final AppCompatImageView imageView2;

    public MediaPreviewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout frameLayout1,
            @NonNull FrameLayout frameLayout2,
            @NonNull AppCompatImageView imageView1,
            @NonNull AppCompatImageView imageView2) {
        this.root = rootView;
        this.frameLayout1 = frameLayout1;
        this.frameLayout2 = frameLayout2;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
    }

    @NonNull
    public static MediaPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false gives the root layout params derived from the
        // parent without adding it. addView adds it only when attachToParent is true.
        View root = inflater.inflate(g_2.B, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressWarnings("UnusedDeclaration")
    @NonNull
    public static MediaPreviewBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out leaves id set to the view that was not found.
        missingId:
        {
            // Example: if the first frame layout is present but the second is not, id holds the
            // second id when the block is left. The image views are then never looked up.
            id = f_2.e;
            FrameLayout frameLayout1 = (FrameLayout) G1.b_2.a(rootView, id);
            if (frameLayout1 == null) {
                break missingId;
            }

            id = f_2.R;
            FrameLayout frameLayout2 = (FrameLayout) G1.b_2.a(rootView, id);
            if (frameLayout2 == null) {
                break missingId;
            }

            id = f_2.o0;
            AppCompatImageView imageView1 = (AppCompatImageView) G1.b_2.a(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = f_2.D0;
            AppCompatImageView imageView2 = (AppCompatImageView) G1.b_2.a(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            // The root type is checked only by this cast. A root that is not a ConstraintLayout
            // throws ClassCastException after all four children were found.
            return new MediaPreviewBinding((ConstraintLayout) rootView, frameLayout1, frameLayout2, imageView1, imageView2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IOTextView;

/**
 * Binding of image_edit_layout (IOAttachViewV2): the attached item row in its scroll view with its
 * title, the counters in the footer and the attach button in its motion layout.
 */
public final class ImageEditLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final IOTextView titleText;
    @NonNull
    public final HorizontalScrollView scrollView;
    @NonNull
    public final LinearLayout containerAttach;
    @NonNull
    public final MotionLayout motionLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout footerLayout;

    private ImageEditLayoutBinding(@NonNull LinearLayout rootView, @NonNull IOTextView titleText,
            @NonNull HorizontalScrollView scrollView, @NonNull LinearLayout containerAttach,
            @NonNull MotionLayout motionLayout, @NonNull ImageView imageView, @NonNull LinearLayout footerLayout) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.scrollView = scrollView;
        this.containerAttach = containerAttach;
        this.motionLayout = motionLayout;
        this.imageView = imageView;
        this.footerLayout = footerLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageEditLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_edit_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageEditLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.titleText;
            IOTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.scrollView;
            HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.containerAttach;
            LinearLayout containerAttach = ViewBindings.findChildViewById(rootView, id);
            if (containerAttach == null) {
                break missingId;
            }
            id = R.id.motionLayout;
            MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
            if (motionLayout == null) {
                break missingId;
            }
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.footerLayout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }
            return new ImageEditLayoutBinding((LinearLayout) rootView, titleText, scrollView, containerAttach,
                    motionLayout, imageView, footerLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to a screen rooted in a RelativeLayout that holds three ImageViews, a
 * PhotoView, a ProgressView, two TextViews, an inner RelativeLayout and a FrameLayout. inflate
 * creates the tree and delegates to bind. bind checks nine child ids in order and returns a
 * binding only when all are present. The first missing id stops the chain and is reported by name
 * in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.sendbird.uikit.f_2;
import com.sendbird.uikit.g_2;
import com.sendbird.uikit.internal.ui.widgets.ProgressView;

public final class PhotoViewerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView thumbnailView;

    @NonNull
    public final ImageView leftIconView;

    @NonNull
    public final ImageView rightIconView;

    @NonNull
    public final PhotoView photoView;

    @NonNull
    public final ProgressView progressView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * A separate RelativeLayout found by id, unlike rootView, which bind takes from its argument.
     */
    @NonNull
    public final RelativeLayout overlayLayout;

    @NonNull
    public final FrameLayout bottomContainer;

    public PhotoViewerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView thumbnailView,
            @NonNull ImageView leftIconView, @NonNull ImageView rightIconView, @NonNull PhotoView photoView,
            @NonNull ProgressView progressView, @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull RelativeLayout overlayLayout, @NonNull FrameLayout bottomContainer) {
        this.rootView = rootView;
        this.thumbnailView = thumbnailView;
        this.leftIconView = leftIconView;
        this.rightIconView = rightIconView;
        this.photoView = photoView;
        this.progressView = progressView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.overlayLayout = overlayLayout;
        this.bottomContainer = bottomContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated unattached and then added, so the returned root is this layout and
        // not parent; parent must be non-null when attachToParent is true.
        View view = inflater.inflate(g_2.b, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static PhotoViewerBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the error names exactly the view that was absent.
        // For example, if the PhotoView is missing, id is f_2.Q0, and the five lookups after it
        // never run.
        int id = f_2.t0;
        ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
        if (thumbnailView != null) {
            id = f_2.w0;
            ImageView leftIconView = ViewBindings.findChildViewById(rootView, id);
            if (leftIconView != null) {
                id = f_2.y0;
                ImageView rightIconView = ViewBindings.findChildViewById(rootView, id);
                if (rightIconView != null) {
                    id = f_2.Q0;
                    PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
                    if (photoView != null) {
                        id = f_2.r1;
                        ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
                        if (progressView != null) {
                            id = f_2.C2;
                            TextView titleText = ViewBindings.findChildViewById(rootView, id);
                            if (titleText != null) {
                                id = f_2.m3;
                                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                if (subtitleText != null) {
                                    id = f_2.F3;
                                    RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (overlayLayout != null) {
                                        id = f_2.I3;
                                        FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
                                        if (bottomContainer != null) {

                                            // The cast requires the root to be a RelativeLayout;
                                            // otherwise it throws ClassCastException after all
                                            // nine lookups succeeded.
                                            return new PhotoViewerBinding((RelativeLayout) rootView, thumbnailView, leftIconView, rightIconView, photoView, progressView, titleText, subtitleText, overlayLayout, bottomContainer);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed branch ends here with the missing id turned into its resource name.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}

/*
 * Gives typed access to the parts of a message layout with a ConstraintLayout root: a barrier, a
 * feedback view, an image, the template view, a divider and three text views. inflate always ends
 * in bind, which resolves eight children in a fixed order and stops at the first absent one with a
 * NullPointerException naming its resource. The root is also exposed as contentLayout, so after
 * bind both fields hold the same object.
 */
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.MessageTemplateView;
import com.sendbird.uikit.widgets.FeedbackView;

public final class MessageTemplateLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * A Barrier is a layout helper rather than visible content, yet bind still treats it as
     * required, so a layout without it cannot be bound.
     */
    public final Barrier barrier;

    public final FeedbackView feedbackView;

    public final ImageView imageView;

    public final MessageTemplateView messageTemplateView;

    public final View divider;

    @NonNull
    public final ConstraintLayout contentLayout;

    public final TextView textFirst;

    public final TextView textSecond;

    public final TextView textThird;

    /**
     * Assigns the given views without checking them; only bind enforces that each child was found.
     */
    public MessageTemplateLayoutBinding(@NonNull ConstraintLayout rootView, final Barrier barrier,
            final FeedbackView feedbackView, final ImageView imageView,
            final MessageTemplateView messageTemplateView, final View divider,
            @NonNull final ConstraintLayout contentLayout, final TextView textFirst, final TextView textSecond,
            final TextView textThird) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.feedbackView = feedbackView;
        this.imageView = imageView;
        this.messageTemplateView = messageTemplateView;
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Only this three-argument form exists, so callers always pass a parent, or null, and an
     * attach flag; attachToParent true needs a non-null parent.
     */
    @NonNull
    public static MessageTemplateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.H0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageTemplateLayoutBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one leaves the block with its id set.
        int id;
        missingId: {
            // Order matters for diagnosis: if the feedback view and the third text view are both
            // absent, the error names the feedback view's id, since it is checked first.
            id = R.id.h;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.O;
            FeedbackView feedbackView = ViewBindings.findChildViewById(rootView, id);
            if (feedbackView == null) {
                break missingId;
            }

            id = R.id.T0;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.t1;
            MessageTemplateView messageTemplateView = ViewBindings.findChildViewById(rootView, id);
            if (messageTemplateView == null) {
                break missingId;
            }

            id = R.id.G1;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The root cast happens between lookups, so a wrong root type throws
            // ClassCastException before the three text views are checked.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.V2;
            TextView textFirst = ViewBindings.findChildViewById(rootView, id);
            if (textFirst == null) {
                break missingId;
            }

            id = R.id.g3;
            TextView textSecond = ViewBindings.findChildViewById(rootView, id);
            if (textSecond == null) {
                break missingId;
            }

            id = R.id.h3;
            TextView textThird = ViewBindings.findChildViewById(rootView, id);
            if (textThird == null) {
                break missingId;
            }

            return new MessageTemplateLayoutBinding((ConstraintLayout) rootView, barrier, feedbackView, imageView,
                    messageTemplateView, divider, contentLayout, textFirst, textSecond, textThird);
        }
        // Converts the numeric id from the failed step into its resource name so the message can
        // say which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

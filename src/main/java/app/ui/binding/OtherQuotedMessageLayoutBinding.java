/*
 * Binds a message layout rooted in a ConstraintLayout to sixteen required children: barriers, a
 * side layout, dividers, a feedback view, two view stubs, an image, a frame, the quoted-message
 * view, a reaction list, thread info, the message text and two text views. inflate always passes
 * the new root to bind, which checks each child in a fixed order and throws on the first one
 * missing, naming its resource. Every field is final, so a binding stays tied to the tree it was
 * built from; the root is exposed twice, as rootView and contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.OtherQuotedMessageView;
import com.sendbird.uikit.internal.ui.messages.ThreadInfoView;
import com.sendbird.uikit.internal.ui.reactions.EmojiReactionListView;
import com.sendbird.uikit.internal.ui.widgets.AutoLinkTextView;
import com.sendbird.uikit.widgets.FeedbackView;

public final class OtherQuotedMessageLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final Barrier barrier;

    public final ConstraintLayout sideLayout;

    public final Barrier secondBarrier;

    public final View dividerFirst;

    public final FeedbackView feedbackView;

    /**
     * Holds the placeholder found at bind time; a ViewStub removes itself from the tree when
     * inflated, so after that this field no longer points at an attached view.
     */
    public final ViewStub stubFirst;

    public final ImageView imageView;

    public final View dividerSecond;

    @NonNull
    public final FrameLayout frame;

    public final OtherQuotedMessageView quotedMessageView;

    @NonNull
    public final ConstraintLayout contentLayout;

    public final EmojiReactionListView reactionList;

    public final ThreadInfoView threadInfo;

    public final AutoLinkTextView messageText;

    public final TextView textFirst;

    public final TextView textSecond;

    public final ViewStub stubSecond;

    /**
     * The eighteen arguments are stored in order without checks; bind passes the root as
     * contentLayout, while any other caller chooses that value itself.
     */
    public OtherQuotedMessageLayoutBinding(@NonNull ConstraintLayout rootView, final Barrier barrier,
            final ConstraintLayout sideLayout, final Barrier secondBarrier, final View dividerFirst,
            final FeedbackView feedbackView, final ViewStub stubFirst, final ImageView imageView,
            final View dividerSecond, @NonNull final FrameLayout frame,
            final OtherQuotedMessageView quotedMessageView, @NonNull final ConstraintLayout contentLayout,
            final EmojiReactionListView reactionList, final ThreadInfoView threadInfo,
            final AutoLinkTextView messageText, final TextView textFirst, final TextView textSecond,
            final ViewStub stubSecond) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.sideLayout = sideLayout;
        this.secondBarrier = secondBarrier;
        this.dividerFirst = dividerFirst;
        this.feedbackView = feedbackView;
        this.stubFirst = stubFirst;
        this.imageView = imageView;
        this.dividerSecond = dividerSecond;
        this.frame = frame;
        this.quotedMessageView = quotedMessageView;
        this.contentLayout = contentLayout;
        this.reactionList = reactionList;
        this.threadInfo = threadInfo;
        this.messageText = messageText;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.stubSecond = stubSecond;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OtherQuotedMessageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A non-null parent only supplies layout parameters here; attaching is done by the
        // explicit addView below, which requires that parent to be non-null.
        View root = inflater.inflate(R.layout.J0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child throws while the root is already in the
        // parent.
        return bind(root);
    }

    @NonNull
    public static OtherQuotedMessageLayoutBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one leaves the block with its id set.
        int id;
        missingId: {
            // With sixteen lookups in sequence, the reported id is the earliest absent one in this
            // order; for example, if the frame and the second stub are both missing, the message
            // names the frame.
            id = R.id.h;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.w;
            ConstraintLayout sideLayout = ViewBindings.findChildViewById(rootView, id);
            if (sideLayout == null) {
                break missingId;
            }

            id = R.id.y;
            Barrier secondBarrier = ViewBindings.findChildViewById(rootView, id);
            if (secondBarrier == null) {
                break missingId;
            }

            id = R.id.J;
            View dividerFirst = ViewBindings.findChildViewById(rootView, id);
            if (dividerFirst == null) {
                break missingId;
            }

            id = R.id.O;
            FeedbackView feedbackView = ViewBindings.findChildViewById(rootView, id);
            if (feedbackView == null) {
                break missingId;
            }

            id = R.id.W;
            ViewStub stubFirst = ViewBindings.findChildViewById(rootView, id);
            if (stubFirst == null) {
                break missingId;
            }

            id = R.id.T0;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.A1;
            View dividerSecond = ViewBindings.findChildViewById(rootView, id);
            if (dividerSecond == null) {
                break missingId;
            }

            id = R.id.B1;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = R.id.M1;
            OtherQuotedMessageView quotedMessageView = ViewBindings.findChildViewById(rootView, id);
            if (quotedMessageView == null) {
                break missingId;
            }

            // The root is cast here, after ten lookups; a root that is not a ConstraintLayout
            // throws ClassCastException before the reaction list and later children are checked.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.V1;
            // Several ids in this method also appear in the other bindings; each lookup searches
            // only below this root, so the shared ids do not clash.
            EmojiReactionListView reactionList = ViewBindings.findChildViewById(rootView, id);
            if (reactionList == null) {
                break missingId;
            }

            id = R.id.p2;
            ThreadInfoView threadInfo = ViewBindings.findChildViewById(rootView, id);
            if (threadInfo == null) {
                break missingId;
            }

            id = R.id.S2;
            AutoLinkTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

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

            id = R.id.D3;
            ViewStub stubSecond = ViewBindings.findChildViewById(rootView, id);
            if (stubSecond == null) {
                break missingId;
            }

            return new OtherQuotedMessageLayoutBinding((ConstraintLayout) rootView, barrier, sideLayout, secondBarrier,
                    dividerFirst, feedbackView, stubFirst, imageView, dividerSecond, frame, quotedMessageView,
                    contentLayout, reactionList, threadInfo, messageText, textFirst, textSecond, stubSecond);
        }
        // The id left by the failed lookup becomes a resource name for the message; the exception
        // is a NullPointerException, so a caller that wants to recover must catch that type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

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
import com.sendbird.uikit.internal.ui.messages.OtherQuotedMessageView;
import com.sendbird.uikit.internal.ui.messages.ThreadInfoView;
import com.sendbird.uikit.internal.ui.reactions.EmojiReactionListView;
import com.sendbird.uikit.internal.ui.widgets.RoundCornerView;

public final class OtherQuotedMessageBinding2 implements G1.a_2 {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Barrier barrierBottom;
    @NonNull
    public final Barrier barrierLeft;
    @NonNull
    public final Barrier barrierRight;
    @NonNull
    public final ConstraintLayout layoutBody;
    /**
     * When built through bind, this is the same object as root, not a separate child view.
     */
    @NonNull
    public final ConstraintLayout layoutContent;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView imageAttach;
    @NonNull
    public final ImageView imageIcon;
    @NonNull
    public final ImageView imageThumb;
    @NonNull
    public final EmojiReactionListView reactionListView;
    @NonNull
    public final OtherQuotedMessageView quotedMessageView;
    @NonNull
    public final RoundCornerView roundCornerView;
    @NonNull
    public final ThreadInfoView threadInfoView;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView titleText;

    /**
     * Parameters follow the lookup order in bind, not the field declaration order. Several share a
     * type (three Barriers, two ConstraintLayouts, three ImageViews, two TextViews), so arguments
     * swapped within a type still compile and bind views to the wrong fields.
     */
    public OtherQuotedMessageBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull Barrier barrierLeft,
            @NonNull Barrier barrierRight,
            @NonNull ConstraintLayout layoutBody,
            @NonNull Barrier barrierBottom,
            @NonNull View divider,
            @NonNull ImageView imageIcon,
            @NonNull RoundCornerView roundCornerView,
            @NonNull ImageView imageAttach,
            @NonNull ImageView imageThumb,
            @NonNull OtherQuotedMessageView quotedMessageView,
            @NonNull ConstraintLayout layoutContent,
            @NonNull EmojiReactionListView reactionListView,
            @NonNull ThreadInfoView threadInfoView,
            @NonNull TextView titleText,
            @NonNull TextView timeText
    ) {
        this.root = rootView;
        this.barrierLeft = barrierLeft;
        this.barrierRight = barrierRight;
        this.layoutBody = layoutBody;
        this.barrierBottom = barrierBottom;
        this.divider = divider;
        this.imageIcon = imageIcon;
        this.roundCornerView = roundCornerView;
        this.imageAttach = imageAttach;
        this.imageThumb = imageThumb;
        this.quotedMessageView = quotedMessageView;
        this.layoutContent = layoutContent;
        this.reactionListView = reactionListView;
        this.threadInfoView = threadInfoView;
        this.titleText = titleText;
        this.timeText = timeText;
    }

    @NonNull
    public static OtherQuotedMessageBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against the parent without attaching, so its layout params come
        // from the parent. addView attaches it only when attachToParent is true.
        View root = inflater.inflate(g_2.x0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressWarnings("UnusedDeclaration")
    @NonNull
    public static OtherQuotedMessageBinding2 bind(@NonNull View rootView) {
        int id;
        // Breaking out leaves id set to the view that was not found.
        missingId:
        {
            // Each lookup stores its id before the null check so the code after the block can name
            // the failing view. The first null result ends the search, and later children are
            // never looked up.
            id = f_2.h;
            Barrier barrierLeft = (Barrier) G1.b_2.a(rootView, id);
            if (barrierLeft == null) {
                break missingId;
            }

            id = f_2.t;
            Barrier barrierRight = (Barrier) G1.b_2.a(rootView, id);
            if (barrierRight == null) {
                break missingId;
            }

            id = f_2.w;
            ConstraintLayout layoutBody = (ConstraintLayout) G1.b_2.a(rootView, id);
            if (layoutBody == null) {
                break missingId;
            }

            id = f_2.y;
            Barrier barrierBottom = (Barrier) G1.b_2.a(rootView, id);
            if (barrierBottom == null) {
                break missingId;
            }

            id = f_2.J;
            // The divider is kept as a plain View, so no cast is applied and any view type with
            // this id is accepted.
            View divider = G1.b_2.a(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = f_2.T0;
            ImageView imageIcon = (ImageView) G1.b_2.a(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }

            id = f_2.j1;
            RoundCornerView roundCornerView = (RoundCornerView) G1.b_2.a(rootView, id);
            if (roundCornerView == null) {
                break missingId;
            }

            id = f_2.k1;
            ImageView imageAttach = (ImageView) G1.b_2.a(rootView, id);
            if (imageAttach == null) {
                break missingId;
            }

            id = f_2.l1;
            ImageView imageThumb = (ImageView) G1.b_2.a(rootView, id);
            if (imageThumb == null) {
                break missingId;
            }

            id = f_2.M1;
            OtherQuotedMessageView quotedMessageView = (OtherQuotedMessageView) G1.b_2.a(rootView, id);
            if (quotedMessageView == null) {
                break missingId;
            }

            // The root itself serves as layoutContent. This cast runs after ten successful
            // lookups, so a root that is not a ConstraintLayout throws ClassCastException here and
            // the remaining four lookups never run.
            ConstraintLayout layoutContent = (ConstraintLayout) rootView;

            id = f_2.V1;
            EmojiReactionListView reactionListView = (EmojiReactionListView) G1.b_2.a(rootView, id);
            if (reactionListView == null) {
                break missingId;
            }

            id = f_2.p2;
            ThreadInfoView threadInfoView = (ThreadInfoView) G1.b_2.a(rootView, id);
            if (threadInfoView == null) {
                break missingId;
            }

            // Example: a layout that has every child except the one for titleText leaves id at
            // this value, so the exception gives its resource name and timeText is never looked
            // up.
            id = f_2.V2;
            TextView titleText = (TextView) G1.b_2.a(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = f_2.g3;
            TextView timeText = (TextView) G1.b_2.a(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            // The same root instance is passed twice, for the root and layoutContent parameters.
            // The two fields therefore always agree.
            return new OtherQuotedMessageBinding2(
                    layoutContent, // root
                    barrierLeft,
                    barrierRight,
                    layoutBody,
                    barrierBottom,
                    divider,
                    imageIcon,
                    roundCornerView,
                    imageAttach,
                    imageThumb,
                    quotedMessageView,
                    layoutContent,
                    reactionListView,
                    threadInfoView,
                    titleText,
                    timeText
            );
        }
        // getResourceName converts the numeric id into a readable resource name for the message.
        // Only one absent view is ever reported, even when several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class OtherQuotedThreadMessageBinding implements G1.a_2 {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Barrier barrierBottom;
    @NonNull
    public final Barrier barrierEnd;
    @NonNull
    public final Barrier barrierTop;
    @NonNull
    public final LinearLayout layoutBody;
    @NonNull
    public final ConstraintLayout layoutContent;
    /**
     * Unlike layoutContent, this is a child found by id, so it is a different view from root.
     */
    @NonNull
    public final ConstraintLayout layoutRoot;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView imageEnd;
    @NonNull
    public final ImageView imageStart;
    @NonNull
    public final EmojiReactionListView reactionListView;
    @NonNull
    public final OtherQuotedMessageView quotedMessageView;
    @NonNull
    public final ThreadInfoView threadInfoView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView titleText;

    /**
     * Parameters follow the lookup order in bind rather than field order. With three Barriers, two
     * ConstraintLayouts, two ImageViews and three TextViews, a swap within one type still compiles
     * and binds views to the wrong fields.
     */
    public OtherQuotedThreadMessageBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Barrier barrierTop,
            @NonNull Barrier barrierBottom,
            @NonNull LinearLayout layoutBody,
            @NonNull ConstraintLayout layoutRoot,
            @NonNull Barrier barrierEnd,
            @NonNull View divider,
            @NonNull ImageView imageStart,
            @NonNull ImageView imageEnd,
            @NonNull OtherQuotedMessageView quotedMessageView,
            @NonNull ConstraintLayout layoutContent,
            @NonNull EmojiReactionListView reactionListView,
            @NonNull ThreadInfoView threadInfoView,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView timeText) {
        this.root = rootView;
        this.barrierTop = barrierTop;
        this.barrierBottom = barrierBottom;
        this.layoutBody = layoutBody;
        this.layoutRoot = layoutRoot;
        this.barrierEnd = barrierEnd;
        this.divider = divider;
        this.imageStart = imageStart;
        this.imageEnd = imageEnd;
        this.quotedMessageView = quotedMessageView;
        this.layoutContent = layoutContent;
        this.reactionListView = reactionListView;
        this.threadInfoView = threadInfoView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
    }

    @NonNull
    public static OtherQuotedThreadMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated with the parent for layout params but not attached. addView
        // attaches it only when attachToParent is true.
        View root = inflater.inflate(g_2.z0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressWarnings("UnusedDeclaration")
    @NonNull
    public static OtherQuotedThreadMessageBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out leaves id set to the view that was not found.
        missingId:
        {
            // Several id constants here also appear in OtherQuotedMessageBinding2 under other
            // field names and sometimes other types: w is a LinearLayout here but a
            // ConstraintLayout there. The casts are correct only for the layout inflated above.
            id = f_2.h;
            Barrier barrierTop = (Barrier) G1.b_2.a(rootView, id);
            if (barrierTop == null) {
                break missingId;
            }

            id = f_2.t;
            Barrier barrierBottom = (Barrier) G1.b_2.a(rootView, id);
            if (barrierBottom == null) {
                break missingId;
            }

            id = f_2.w;
            // If the view with this id is not a LinearLayout, this cast throws ClassCastException
            // rather than reporting an absent view.
            LinearLayout layoutBody = (LinearLayout) G1.b_2.a(rootView, id);
            if (layoutBody == null) {
                break missingId;
            }

            id = f_2.x;
            ConstraintLayout layoutRoot = (ConstraintLayout) G1.b_2.a(rootView, id);
            if (layoutRoot == null) {
                break missingId;
            }

            id = f_2.y;
            Barrier barrierEnd = (Barrier) G1.b_2.a(rootView, id);
            if (barrierEnd == null) {
                break missingId;
            }

            id = f_2.J;
            // The divider is kept as a plain View, so no cast applies to it.
            View divider = G1.b_2.a(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = f_2.E0;
            ImageView imageStart = (ImageView) G1.b_2.a(rootView, id);
            if (imageStart == null) {
                break missingId;
            }

            id = f_2.T0;
            ImageView imageEnd = (ImageView) G1.b_2.a(rootView, id);
            if (imageEnd == null) {
                break missingId;
            }

            id = f_2.M1;
            OtherQuotedMessageView quotedMessageView = (OtherQuotedMessageView) G1.b_2.a(rootView, id);
            if (quotedMessageView == null) {
                break missingId;
            }

            // Nine lookups succeed before this cast. A root that is not a ConstraintLayout throws
            // ClassCastException here, and the five remaining lookups are skipped.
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

            id = f_2.G2;
            TextView titleText = (TextView) G1.b_2.a(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Example: if only the subtitle view is absent, id holds this value when the block is
            // left. The message names that resource, and timeText is never looked up.
            id = f_2.V2;
            TextView subtitleText = (TextView) G1.b_2.a(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = f_2.g3;
            TextView timeText = (TextView) G1.b_2.a(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            // The root is passed twice, for root and layoutContent, so both fields reference one
            // object.
            return new OtherQuotedThreadMessageBinding(
                    layoutContent, // root
                    barrierTop,
                    barrierBottom,
                    layoutBody,
                    layoutRoot,
                    barrierEnd,
                    divider,
                    imageStart,
                    imageEnd,
                    quotedMessageView,
                    layoutContent,
                    reactionListView,
                    threadInfoView,
                    titleText,
                    subtitleText,
                    timeText
            );
        }
        // Only the first absent view in lookup order is named, however many are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

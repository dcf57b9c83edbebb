/*
 * Binds a message row holding a FrameLayout container together with quoted message, status, emoji
 * reaction list, thread info and time views. inflate builds the tree and passes it to bind. bind
 * resolves eleven child ids in a fixed order and stops at the first missing one with a
 * NullPointerException naming it. The root ConstraintLayout is not looked up; it is cast and
 * stored twice, as rootView and as messageLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.f_2;
import com.sendbird.uikit.g_2;
import com.sendbird.uikit.internal.ui.messages.MyMessageStatusView;
import com.sendbird.uikit.internal.ui.messages.MyQuotedMessageView;
import com.sendbird.uikit.internal.ui.messages.ThreadInfoView;
import com.sendbird.uikit.internal.ui.reactions.EmojiReactionListView;

public final class MyUserMessageBinding implements ViewBinding {
    /**
     * When built by bind, this is the same object as messageLayout; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Barrier firstBarrier;

    @NonNull
    public final Barrier secondBarrier;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * This container is found through f_2.A; nothing is placed in it here.
     */
    @NonNull
    public final FrameLayout mediaContainer;

    @NonNull
    public final View overlayView;

    @NonNull
    public final MyMessageStatusView statusView;

    @NonNull
    public final MyQuotedMessageView quotedMessageView;

    /**
     * Filled with the root view itself rather than a looked-up child.
     */
    @NonNull
    public final ConstraintLayout messageLayout;

    @NonNull
    public final EmojiReactionListView reactionListView;

    @NonNull
    public final ThreadInfoView threadInfoView;

    @NonNull
    public final TextView timeText;

    /**
     * Copies each argument into its field without checks; bind supplies the root for both rootView
     * and messageLayout.
     */
    public MyUserMessageBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier firstBarrier,
            @NonNull Barrier secondBarrier, @NonNull View dividerView, @NonNull ConstraintLayout contentLayout,
            @NonNull FrameLayout mediaContainer, @NonNull View overlayView, @NonNull MyMessageStatusView statusView,
            @NonNull MyQuotedMessageView quotedMessageView, @NonNull ConstraintLayout messageLayout,
            @NonNull EmojiReactionListView reactionListView, @NonNull ThreadInfoView threadInfoView,
            @NonNull TextView timeText) {
        this.rootView = rootView;
        this.firstBarrier = firstBarrier;
        this.secondBarrier = secondBarrier;
        this.dividerView = dividerView;
        this.contentLayout = contentLayout;
        this.mediaContainer = mediaContainer;
        this.overlayView = overlayView;
        this.statusView = statusView;
        this.quotedMessageView = quotedMessageView;
        this.messageLayout = messageLayout;
        this.reactionListView = reactionListView;
        this.threadInfoView = threadInfoView;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyUserMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false and adding afterwards returns the row's own root; parent must be
        // non-null when attachToParent is true.
        View view = inflater.inflate(g_2.Y, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static MyUserMessageBinding bind(@NonNull View rootView) {
        // One id variable is reused for every lookup so that the error names the view that failed.
        // For example, if only the FrameLayout is missing, the chain stops with id set to f_2.A,
        // and the seven ids after it are never checked.
        int id = f_2.h;
        Barrier firstBarrier = ViewBindings.findChildViewById(rootView, id);
        if (firstBarrier != null) {
            id = f_2.t;
            Barrier secondBarrier = ViewBindings.findChildViewById(rootView, id);
            if (secondBarrier != null) {
                id = f_2.v;
                View dividerView = ViewBindings.findChildViewById(rootView, id);
                if (dividerView != null) {
                    id = f_2.w;
                    ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                    if (contentLayout != null) {
                        id = f_2.A;
                        FrameLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
                        if (mediaContainer != null) {
                            id = f_2.J;
                            View overlayView = ViewBindings.findChildViewById(rootView, id);
                            if (overlayView != null) {
                                id = f_2.h1;
                                MyMessageStatusView statusView = ViewBindings.findChildViewById(rootView, id);
                                if (statusView != null) {
                                    id = f_2.M1;
                                    MyQuotedMessageView quotedMessageView = ViewBindings.findChildViewById(rootView, id);
                                    if (quotedMessageView != null) {
                                        // The cast happens midway through the chain, so a root
                                        // that is not a ConstraintLayout throws ClassCastException
                                        // only after the first eight lookups succeed.
                                        ConstraintLayout messageLayout = (ConstraintLayout) rootView;
                                        id = f_2.V1;
                                        EmojiReactionListView reactionListView = ViewBindings.findChildViewById(rootView, id);
                                        if (reactionListView != null) {
                                            id = f_2.p2;
                                            ThreadInfoView threadInfoView = ViewBindings.findChildViewById(rootView, id);
                                            if (threadInfoView != null) {
                                                id = f_2.g3;
                                                TextView timeText = ViewBindings.findChildViewById(rootView, id);
                                                if (timeText != null) {
                                                    // Reached only when all eleven lookups found their
                                                    // views; messageLayout fills both the root and the
                                                    // messageLayout argument.
                                                    return new MyUserMessageBinding(messageLayout, firstBarrier, secondBarrier, dividerView, contentLayout, mediaContainer, overlayView, statusView, quotedMessageView, messageLayout, reactionListView, threadInfoView, timeText);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared failure path for every branch above; the stored id is converted to its resource
        // name for the message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}

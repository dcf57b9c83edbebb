/*
 * Binds the views of a message row showing a MultipleFilesMessageView, with quoted message,
 * status, emoji reaction list, thread info and time views, to typed fields. inflate creates the
 * tree from a fixed layout and passes it to bind. bind checks eleven child ids one after another
 * and builds the binding only when every one resolves. A failed lookup ends the chain at once and
 * throws a NullPointerException naming that id, so later ids are never checked. The root is stored
 * twice, as rootView and as messageLayout, so both fields point at the same ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.f_2;
import com.sendbird.uikit.g_2;
import com.sendbird.uikit.internal.ui.messages.MultipleFilesMessageView;
import com.sendbird.uikit.internal.ui.messages.MyMessageStatusView;
import com.sendbird.uikit.internal.ui.messages.MyQuotedMessageView;
import com.sendbird.uikit.internal.ui.messages.ThreadInfoView;
import com.sendbird.uikit.internal.ui.reactions.EmojiReactionListView;

public final class MultipleFilesMessageBinding implements ViewBinding {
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

    @NonNull
    public final View overlayView;

    @NonNull
    public final MyMessageStatusView statusView;

    @NonNull
    public final MyQuotedMessageView quotedMessageView;

    /**
     * Not looked up by id: bind fills it with the root view itself.
     */
    @NonNull
    public final ConstraintLayout messageLayout;

    @NonNull
    public final EmojiReactionListView reactionListView;

    @NonNull
    public final MultipleFilesMessageView filesView;

    @NonNull
    public final ThreadInfoView threadInfoView;

    @NonNull
    public final TextView timeText;

    /**
     * Stores the given views as they are, with no lookups or checks; bind passes the same root for
     * both rootView and messageLayout.
     */
    public MultipleFilesMessageBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier firstBarrier,
            @NonNull Barrier secondBarrier, @NonNull View dividerView, @NonNull ConstraintLayout contentLayout,
            @NonNull View overlayView, @NonNull MyMessageStatusView statusView,
            @NonNull MyQuotedMessageView quotedMessageView, @NonNull ConstraintLayout messageLayout,
            @NonNull EmojiReactionListView reactionListView, @NonNull MultipleFilesMessageView filesView,
            @NonNull ThreadInfoView threadInfoView, @NonNull TextView timeText) {
        this.rootView = rootView;
        this.firstBarrier = firstBarrier;
        this.secondBarrier = secondBarrier;
        this.dividerView = dividerView;
        this.contentLayout = contentLayout;
        this.overlayView = overlayView;
        this.statusView = statusView;
        this.quotedMessageView = quotedMessageView;
        this.messageLayout = messageLayout;
        this.reactionListView = reactionListView;
        this.filesView = filesView;
        this.threadInfoView = threadInfoView;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MultipleFilesMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated unattached and added afterwards, so the returned view is the row's
        // root; parent must be non-null when attachToParent is true.
        View view = inflater.inflate(g_2.b0, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static MultipleFilesMessageBinding bind(@NonNull View rootView) {
        // id carries the current lookup's id through the whole chain, so after a failure it names
        // the view that was absent. For example, if the status view is missing, id is f_2.h1 when
        // the error is built.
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
                        id = f_2.J;
                        View overlayView = ViewBindings.findChildViewById(rootView, id);
                        if (overlayView != null) {
                            id = f_2.h1;
                            MyMessageStatusView statusView = ViewBindings.findChildViewById(rootView, id);
                            if (statusView != null) {
                                id = f_2.M1;
                                MyQuotedMessageView quotedMessageView = ViewBindings.findChildViewById(rootView, id);
                                if (quotedMessageView != null) {
                                    // The root is taken as messageLayout instead of being looked
                                    // up, so this cast throws ClassCastException if the root is
                                    // not a ConstraintLayout, even though the earlier lookups
                                    // succeeded.
                                    ConstraintLayout messageLayout = (ConstraintLayout) rootView;
                                    id = f_2.V1;
                                    EmojiReactionListView reactionListView = ViewBindings.findChildViewById(rootView, id);
                                    if (reactionListView != null) {
                                        id = f_2.Y1;
                                        MultipleFilesMessageView filesView = ViewBindings.findChildViewById(rootView, id);
                                        if (filesView != null) {
                                            id = f_2.p2;
                                            ThreadInfoView threadInfoView = ViewBindings.findChildViewById(rootView, id);
                                            if (threadInfoView != null) {
                                                id = f_2.g3;
                                                TextView timeText = ViewBindings.findChildViewById(rootView, id);
                                                if (timeText != null) {

                                                    // This line is reached only when all eleven lookups
                                                    // returned non-null. messageLayout is passed first
                                                    // as the root and again as itself.
                                                    return new MultipleFilesMessageBinding(messageLayout, firstBarrier, secondBarrier, dividerView, contentLayout, overlayView, statusView, quotedMessageView, messageLayout, reactionListView, filesView, threadInfoView, timeText);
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
        // This runs for whichever lookup failed first; getResourceName turns the stored id into a
        // readable name for the message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}

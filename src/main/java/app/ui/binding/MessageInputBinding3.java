/*
 * Binds a message input bar: a ConstraintLayout root with an EditText, a LinearLayout container
 * and three image buttons. The single-argument inflate stands for no parent and no attach; both
 * overloads end in bind. bind checks the five children in a fixed order and builds the binding
 * only when all are present. Otherwise it throws a NullPointerException naming the first absent
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class MessageInputBinding3 implements G1.a_2 {
    public final ConstraintLayout rootView;

    public final EditText messageInput;

    public final LinearLayout inputContainer;

    public final ImageView attachButton;

    public final ImageView sendButton;

    public final ImageView voiceButton;

    /**
     * When built through bind, contentLayout is the same object as rootView, not a separate child.
     */
    public final ConstraintLayout contentLayout;

    public MessageInputBinding3(
            ConstraintLayout rootView,
            EditText messageInput,
            LinearLayout inputContainer,
            ImageView attachButton,
            ImageView sendButton,
            ImageView voiceButton,
            ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.messageInput = messageInput;
        this.inputContainer = inputContainer;
        this.attachButton = attachButton;
        this.sendButton = sendButton;
        this.voiceButton = voiceButton;
        this.contentLayout = contentLayout;
    }

    /**
     * Returns the root passed at construction; through bind, that is the same object as
     * contentLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageInputBinding3 inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the inflated root gets no layout params from a parent, so whoever
        // adds it later supplies them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageInputBinding3 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        int root = com.sendbird.uikit.g_2.h;
        // The tree is always inflated detached; the addView below attaches it, so attachToParent
        // true needs a non-null parent.
        View view = inflater.inflate(root, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static MessageInputBinding3 bind(@NonNull View rootView) {
        // Order: text field, container, attach, send, then voice button. id keeps the value of the
        // lookup that failed, and that value is used in the error below.
        int id = com.sendbird.uikit.f_2.L;
        EditText messageInput = (EditText) G1.b_2.a(rootView, id);
        if (messageInput != null) {
            id = com.sendbird.uikit.f_2.j0;
            LinearLayout inputContainer = (LinearLayout) G1.b_2.a(rootView, id);
            if (inputContainer != null) {
                id = com.sendbird.uikit.f_2.q0;
                ImageView attachButton = (ImageView) G1.b_2.a(rootView, id);
                if (attachButton != null) {
                    id = com.sendbird.uikit.f_2.s0;
                    ImageView sendButton = (ImageView) G1.b_2.a(rootView, id);
                    if (sendButton != null) {
                        id = com.sendbird.uikit.f_2.K0;
                        ImageView voiceButton = (ImageView) G1.b_2.a(rootView, id);
                        if (voiceButton != null) {
                            // contentLayout comes from casting rootView, with no lookup, so it
                            // never triggers the missing-view error.
                            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                            return new MessageInputBinding3((ConstraintLayout) rootView, messageInput, inputContainer, attachButton, sendButton, voiceButton, contentLayout);
                        }
                    }
                }
            }
        }
        // Example: if the text field, container and attach button are found but the send button is
        // not, id is f_2.s0 and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the layout for a message sent by the current user, a ConstraintLayout tree holding a
 * status view, a quoted-message view, a reaction list, thread info, auto-linking message text and
 * a time label among other children. inflate builds layout g_2.e0 and passes it to bind. bind
 * resolves twelve child ids one after another and returns a binding only when all are present.
 * messageLayout is not a separate child but the root cast again, so root and messageLayout hold
 * the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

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
import com.sendbird.uikit.internal.ui.widgets.AutoLinkTextView;

public final class MyMessageBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final Barrier barrier;

  public final View topDivider;

  public final ConstraintLayout contentLayout;

  public final View bottomDivider;

  public final MyMessageStatusView statusView;

  public final View spacerView;

  public final FrameLayout container;

  public final MyQuotedMessageView quoteView;

  public final ConstraintLayout messageLayout;

  public final EmojiReactionListView reactionList;

  public final ThreadInfoView threadInfo;

  public final AutoLinkTextView messageText;

  public final TextView timeText;

  public MyMessageBinding(ConstraintLayout root, Barrier barrier, View topDivider,
      ConstraintLayout contentLayout, View bottomDivider, MyMessageStatusView statusView,
      View spacerView, FrameLayout container, MyQuotedMessageView quoteView,
      ConstraintLayout messageLayout, EmojiReactionListView reactionList,
      ThreadInfoView threadInfo, AutoLinkTextView messageText, TextView timeText) {
    this.root = root;
    this.barrier = barrier;
    this.topDivider = topDivider;
    this.contentLayout = contentLayout;
    this.bottomDivider = bottomDivider;
    this.statusView = statusView;
    this.spacerView = spacerView;
    this.container = container;
    this.quoteView = quoteView;
    this.messageLayout = messageLayout;
    this.reactionList = reactionList;
    this.threadInfo = threadInfo;
    this.messageText = messageText;
    this.timeText = timeText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static MyMessageBinding bind(View rootView) {
    int id;
    // Every lookup below follows one rule: assign id, search, and break on null, so the error path
    // always sees the id of the first child that was not found.
    missingId: {
      id = f_2.h;
      // The local's declared type drives the generic return of findChildViewById, so a view with
      // this id but another class fails with ClassCastException rather than returning null.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = f_2.v;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = f_2.w;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = f_2.J;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = f_2.h1;
      MyMessageStatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = f_2.A1;
      View spacerView = ViewBindings.findChildViewById(rootView, id);
      if (spacerView == null) {
        break missingId;
      }

      id = f_2.B1;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = f_2.M1;
      MyQuotedMessageView quoteView = ViewBindings.findChildViewById(rootView, id);
      if (quoteView == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which only searches below rootView, so it
      // is cast directly; this step leaves id unchanged and cannot reach the error path.
      ConstraintLayout messageLayout = (ConstraintLayout) rootView;

      id = f_2.V1;
      EmojiReactionListView reactionList = ViewBindings.findChildViewById(rootView, id);
      if (reactionList == null) {
        break missingId;
      }

      id = f_2.p2;
      ThreadInfoView threadInfo = ViewBindings.findChildViewById(rootView, id);
      if (threadInfo == null) {
        break missingId;
      }

      // The same id f_2.S2 names the title TextView in ChannelHeaderBinding; lookups are scoped to
      // each root, so the reuse does not clash, but the view here must be an AutoLinkTextView.
      id = f_2.S2;
      AutoLinkTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = f_2.g3;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new MyMessageBinding((ConstraintLayout) rootView, barrier, topDivider, contentLayout,
          bottomDivider, statusView, spacerView, container, quoteView, messageLayout, reactionList,
          threadInfo, messageText, timeText);
    }
    // If rootView is null, the first lookup returns null, its break lands here, and getResources
    // on the null root throws NullPointerException instead of the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MyMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(g_2.e0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

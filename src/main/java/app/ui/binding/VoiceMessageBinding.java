/*
 * Binds the layout for a voice message, a ConstraintLayout tree with two barriers, two dividers,
 * left and right content layouts, a status view, a quoted-message view, a reaction list, thread
 * info, a time label and a VoiceMessageView. inflate builds layout g_2.g0 and hands it to bind.
 * bind looks up twelve child ids in turn and throws on the first that is missing. messageLayout is
 * the root cast again rather than a separate child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.sendbird.uikit.internal.ui.messages.VoiceMessageView;
import com.sendbird.uikit.internal.ui.reactions.EmojiReactionListView;

public final class VoiceMessageBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final Barrier topBarrier;

  public final Barrier bottomBarrier;

  public final View topDivider;

  public final ConstraintLayout leftLayout;

  public final ConstraintLayout rightLayout;

  public final View bottomDivider;

  public final MyMessageStatusView statusView;

  public final MyQuotedMessageView quoteView;

  public final ConstraintLayout messageLayout;

  public final EmojiReactionListView reactionList;

  public final ThreadInfoView threadInfo;

  public final TextView timeText;

  public final VoiceMessageView voiceView;

  public VoiceMessageBinding(ConstraintLayout root, Barrier topBarrier, Barrier bottomBarrier,
      View topDivider, ConstraintLayout leftLayout, ConstraintLayout rightLayout,
      View bottomDivider, MyMessageStatusView statusView, MyQuotedMessageView quoteView,
      ConstraintLayout messageLayout, EmojiReactionListView reactionList,
      ThreadInfoView threadInfo, TextView timeText, VoiceMessageView voiceView) {
    this.root = root;
    this.topBarrier = topBarrier;
    this.bottomBarrier = bottomBarrier;
    this.topDivider = topDivider;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.bottomDivider = bottomDivider;
    this.statusView = statusView;
    this.quoteView = quoteView;
    this.messageLayout = messageLayout;
    this.reactionList = reactionList;
    this.threadInfo = threadInfo;
    this.timeText = timeText;
    this.voiceView = voiceView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static VoiceMessageBinding bind(View rootView) {
    int id;
    // Many ids here (h, v, w, J, h1, M1, V1, p2, g3) are also looked up in MyMessageBinding; each
    // search is limited to this root, so sharing them only requires that the views under these ids
    // have the types declared here.
    missingId: {
      // The first barrier uses f_2.h, the id MyMessageBinding uses for its only barrier; the
      // second, f_2.t, has no counterpart there.
      id = f_2.h;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = f_2.t;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = f_2.v;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = f_2.w;
      ConstraintLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = f_2.x;
      ConstraintLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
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

      id = f_2.M1;
      MyQuotedMessageView quoteView = ViewBindings.findChildViewById(rootView, id);
      if (quoteView == null) {
        break missingId;
      }

      // Taken from rootView rather than searched, because findChildViewById looks only beneath the
      // root; the cast fails with ClassCastException if the root is not a ConstraintLayout.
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

      id = f_2.g3;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The voice view is checked last, so a layout missing both it and an earlier child reports
      // the earlier id.
      id = f_2.O3;
      VoiceMessageView voiceView = ViewBindings.findChildViewById(rootView, id);
      if (voiceView == null) {
        break missingId;
      }

      return new VoiceMessageBinding((ConstraintLayout) rootView, topBarrier, bottomBarrier,
          topDivider, leftLayout, rightLayout, bottomDivider, statusView, quoteView, messageLayout,
          reactionList, threadInfo, timeText, voiceView);
    }
    // id still holds the value assigned just before the failed lookup, and getResourceName turns
    // it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static VoiceMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(g_2.g0, parent, false);
    // Attaching happens after inflation instead of through the inflater's own flag, so the
    // returned root is the inflated view, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds a ConstraintLayout-rooted layout by resolving thirteen descendants by id: two barriers, an
 * anchor, a container and a header, status, a rounded-corner holder with two images, a quote,
 * reactions, thread info and a timestamp. bind runs the same lookups in the same order as
 * SentMessageBinding.bind, so the two differ only in the constant inflate passes. A missing view
 * ends bind with a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.sendbird.uikit.internal.ui.widgets.RoundCornerView;

public final class ThreadedMessageBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;
  public final Barrier topBarrier;
  public final Barrier bottomBarrier;
  public final View anchorView;
  public final ConstraintLayout containerLayout;
  public final View headerView;
  public final MyMessageStatusView messageStatusView;
  public final RoundCornerView roundCornerView;
  public final ImageView imageView;
  public final ImageView thumbnailView;
  public final MyQuotedMessageView quotedMessageView;
  /**
   * Same object as rootLayout: bind fills it with the cast root, not a child.
   */
  public final ConstraintLayout contentLayout;
  public final EmojiReactionListView reactionListView;
  public final ThreadInfoView threadInfoView;
  public final TextView timestampView;
  public ThreadedMessageBinding(ConstraintLayout rootLayout, Barrier topBarrier,
      Barrier bottomBarrier, View anchorView, ConstraintLayout containerLayout, View headerView,
      MyMessageStatusView messageStatusView, RoundCornerView roundCornerView, ImageView imageView,
      ImageView thumbnailView, MyQuotedMessageView quotedMessageView,
      ConstraintLayout contentLayout, EmojiReactionListView reactionListView,
      ThreadInfoView threadInfoView, TextView timestampView) {
    this.rootLayout = rootLayout;
    this.topBarrier = topBarrier;
    this.bottomBarrier = bottomBarrier;
    this.anchorView = anchorView;
    this.containerLayout = containerLayout;
    this.headerView = headerView;
    this.messageStatusView = messageStatusView;
    this.roundCornerView = roundCornerView;
    this.imageView = imageView;
    this.thumbnailView = thumbnailView;
    this.quotedMessageView = quotedMessageView;
    this.contentLayout = contentLayout;
    this.reactionListView = reactionListView;
    this.threadInfoView = threadInfoView;
    this.timestampView = timestampView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static ThreadedMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this labeled block, leaving id at the value just tried; the
    // return below runs only when all thirteen are present.
    missingId: {
      id = f_2.h;
      // The generic lookup's result is cast to Barrier on assignment, so a wrong view type under
      // the id throws ClassCastException instead of reaching the missing-view message.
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
      View anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      id = f_2.w;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = f_2.J;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = f_2.h1;
      MyMessageStatusView messageStatusView = ViewBindings.findChildViewById(rootView, id);
      if (messageStatusView == null) {
        break missingId;
      }

      id = f_2.j1;
      RoundCornerView roundCornerView = ViewBindings.findChildViewById(rootView, id);
      if (roundCornerView == null) {
        break missingId;
      }

      id = f_2.k1;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = f_2.l1;
      ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = f_2.M1;
      MyQuotedMessageView quotedMessageView = ViewBindings.findChildViewById(rootView, id);
      if (quotedMessageView == null) {
        break missingId;
      }

      // Throws ClassCastException for a root that isn't a ConstraintLayout, after the first ten
      // lookups have passed.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = f_2.V1;
      EmojiReactionListView reactionListView = ViewBindings.findChildViewById(rootView, id);
      if (reactionListView == null) {
        break missingId;
      }

      id = f_2.p2;
      ThreadInfoView threadInfoView = ViewBindings.findChildViewById(rootView, id);
      if (threadInfoView == null) {
        break missingId;
      }

      id = f_2.g3;
      TextView timestampView = ViewBindings.findChildViewById(rootView, id);
      if (timestampView == null) {
        break missingId;
      }

      // The root is passed both as rootLayout and as contentLayout.
      return new ThreadedMessageBinding((ConstraintLayout) rootView, topBarrier, bottomBarrier,
          anchorView, containerLayout, headerView, messageStatusView, roundCornerView, imageView,
          thumbnailView, quotedMessageView, contentLayout, reactionListView, threadInfoView,
          timestampView);
    }
    // For example, a layout lacking only the timestamp gets through twelve checks; id then holds
    // the constant assigned just before the last lookup, and its name is reported. getResourceName
    // itself throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ThreadedMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so parent's layout params are applied. addView follows only on
    // request and then requires a non-null parent.
    View root = inflater.inflate(g_2.T, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

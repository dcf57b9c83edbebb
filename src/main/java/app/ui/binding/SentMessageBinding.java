/*
 * Binds a layout rooted in a ConstraintLayout by finding thirteen descendants by id and keeping
 * them, with the root, in final fields. bind walks the ids in a fixed order and gives up at the
 * first absent one with a NullPointerException naming its resource. inflate builds the tree
 * detached, optionally adds it to parent, and always finishes in bind.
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

public final class SentMessageBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;
  public final Barrier topBarrier;
  public final Barrier bottomBarrier;
  public final View anchorView;
  /**
   * Looked up under the same constant that GroupMessageBinding binds as a LinearLayout. Here the
   * view must be a ConstraintLayout, or the assignment in bind throws ClassCastException.
   */
  public final ConstraintLayout containerLayout;
  public final View headerView;
  public final MyMessageStatusView messageStatusView;
  public final RoundCornerView roundCornerView;
  public final ImageView imageView;
  public final ImageView thumbnailView;
  public final MyQuotedMessageView quotedMessageView;
  /**
   * Same object as rootLayout, since bind uses the cast root for it.
   */
  public final ConstraintLayout contentLayout;
  public final EmojiReactionListView reactionListView;
  public final ThreadInfoView threadInfoView;
  public final TextView timestampView;
  public SentMessageBinding(ConstraintLayout rootLayout, Barrier topBarrier, Barrier bottomBarrier,
      View anchorView, ConstraintLayout containerLayout, View headerView,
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

  public static SentMessageBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each null lookup breaks out with id still holding that lookup's id, skipping
    // the constructor call. The first missing view is the only one reported.
    missingId: {
      id = f_2.h;
      // Generic lookup: the result is cast to Barrier on assignment, so a non-Barrier view with
      // this id throws ClassCastException rather than the missing-view error.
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

      // After ten successful lookups the root is cast; a root that isn't a ConstraintLayout throws
      // ClassCastException here.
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

      // rootView appears twice, filling rootLayout and contentLayout.
      return new SentMessageBinding((ConstraintLayout) rootView, topBarrier, bottomBarrier,
          anchorView, containerLayout, headerView, messageStatusView, roundCornerView, imageView,
          thumbnailView, quotedMessageView, contentLayout, reactionListView, threadInfoView,
          timestampView);
    }
    // For example, if only the thumbnail image is missing, the eight earlier lookups pass, id
    // keeps the constant set just before the thumbnail lookup, and its entry name appears in the
    // message. An unknown id makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SentMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false lets parent generate layout params without adding the
    // view. The explicit addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(g_2.X, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds a layout rooted in a ConstraintLayout by resolving thirteen descendants by id and holding
 * them, with the root, in final fields. These include two barriers, status, quote, reaction and
 * thread views, and name and timestamp text. bind checks them in a fixed order, and the first
 * absent id ends the lookup with a NullPointerException naming that resource. inflate always
 * builds the tree detached, optionally adds it to parent, then goes through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class GroupMessageBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;
  public final Barrier topBarrier;
  public final Barrier bottomBarrier;
  public final View anchorView;
  /**
   * Found under the same constant that SentMessageBinding reads as a ConstraintLayout; here the
   * view under that id must be a LinearLayout.
   */
  public final LinearLayout leftLayout;
  public final ConstraintLayout containerLayout;
  public final View headerView;
  public final ImageView imageView;
  public final MyMessageStatusView messageStatusView;
  public final MyQuotedMessageView quotedMessageView;
  /**
   * The root itself, not a child, so it is the same object as rootLayout.
   */
  public final ConstraintLayout contentLayout;
  public final EmojiReactionListView reactionListView;
  public final ThreadInfoView threadInfoView;
  public final TextView nameView;
  public final TextView timestampView;
  public GroupMessageBinding(ConstraintLayout rootLayout, Barrier topBarrier, Barrier bottomBarrier,
      View anchorView, LinearLayout leftLayout, ConstraintLayout containerLayout, View headerView,
      ImageView imageView, MyMessageStatusView messageStatusView,
      MyQuotedMessageView quotedMessageView, ConstraintLayout contentLayout,
      EmojiReactionListView reactionListView, ThreadInfoView threadInfoView, TextView nameView,
      TextView timestampView) {
    this.rootLayout = rootLayout;
    this.topBarrier = topBarrier;
    this.bottomBarrier = bottomBarrier;
    this.anchorView = anchorView;
    this.leftLayout = leftLayout;
    this.containerLayout = containerLayout;
    this.headerView = headerView;
    this.imageView = imageView;
    this.messageStatusView = messageStatusView;
    this.quotedMessageView = quotedMessageView;
    this.contentLayout = contentLayout;
    this.reactionListView = reactionListView;
    this.threadInfoView = threadInfoView;
    this.nameView = nameView;
    this.timestampView = timestampView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static GroupMessageBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null lookup breaks out with id holding the id just tried, so the error
    // below names the first missing view and later ids are never checked.
    missingId: {
      id = f_2.h;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view of another type under this id throws ClassCastException instead of breaking out.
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
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = f_2.x;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = f_2.J;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = f_2.E0;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = f_2.h1;
      MyMessageStatusView messageStatusView = ViewBindings.findChildViewById(rootView, id);
      if (messageStatusView == null) {
        break missingId;
      }

      id = f_2.M1;
      MyQuotedMessageView quotedMessageView = ViewBindings.findChildViewById(rootView, id);
      if (quotedMessageView == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException if it isn't a ConstraintLayout, but only
      // after the nine lookups above have succeeded.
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

      id = f_2.G2;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = f_2.g3;
      TextView timestampView = ViewBindings.findChildViewById(rootView, id);
      if (timestampView == null) {
        break missingId;
      }

      // Passes the root twice, as rootLayout and as contentLayout.
      return new GroupMessageBinding((ConstraintLayout) rootView, topBarrier, bottomBarrier,
          anchorView, leftLayout, containerLayout, headerView, imageView, messageStatusView,
          quotedMessageView, contentLayout, reactionListView, threadInfoView, nameView,
          timestampView);
    }
    // For example, if every view through the quoted message is found but the reaction list isn't,
    // id still holds the constant assigned just before that lookup, and its resource name goes
    // into the message. getResourceName throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static GroupMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so parent's layout params apply while the binding is built first.
    // addView runs only on request and then needs a non-null parent.
    View root = inflater.inflate(g_2.V, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

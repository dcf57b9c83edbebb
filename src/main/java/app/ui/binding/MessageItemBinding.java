/*
 * Binds a layout rooted in a ConstraintLayout to typed, non-null references for its children,
 * including barriers, nested ConstraintLayouts and several custom message views. inflate inflates
 * the layout, attaches it on request, then calls bind. bind searches for each child by id in a
 * fixed order and leaves at the first null, so the constructor sees only a complete set. A missing
 * view ends in a NullPointerException that names its id. container is the root itself, not a
 * looked-up child.
 */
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.f_2;
import com.sendbird.uikit.g_2;
import com.sendbird.uikit.internal.ui.messages.OtherQuotedMessageView;
import com.sendbird.uikit.internal.ui.messages.ThreadInfoView;
import com.sendbird.uikit.internal.ui.messages.VoiceMessageView;
import com.sendbird.uikit.internal.ui.reactions.EmojiReactionListView;

public final class MessageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Filled by casting the root in bind, never by lookup, so it is always the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout reactionLayout;

  @NonNull
  public final Barrier footerBarrier;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final OtherQuotedMessageView quotedMessage;

  @NonNull
  public final EmojiReactionListView reactionList;

  @NonNull
  public final ThreadInfoView threadInfo;

  @NonNull
  public final TextView senderName;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final VoiceMessageView voiceMessage;

  /**
   * The parameter order differs from the field order; container, for instance, is the tenth
   * parameter, and bind passes values by position. There are three Barrier and four
   * ConstraintLayout parameters, so a swap among same-typed arguments compiles and binds views to
   * the wrong fields.
   */
  public MessageItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier topBarrier,
      @NonNull Barrier bottomBarrier, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout reactionLayout, @NonNull Barrier footerBarrier,
      @NonNull View divider, @NonNull ImageView avatar,
      @NonNull OtherQuotedMessageView quotedMessage, @NonNull ConstraintLayout container,
      @NonNull EmojiReactionListView reactionList,
      @NonNull ThreadInfoView threadInfo, @NonNull TextView senderName,
      @NonNull TextView messageTime, @NonNull VoiceMessageView voiceMessage) {
    this.rootView = rootView;
    this.topBarrier = topBarrier;
    this.bottomBarrier = bottomBarrier;
    this.contentLayout = contentLayout;
    this.container = container;
    this.reactionLayout = reactionLayout;
    this.footerBarrier = footerBarrier;
    this.divider = divider;
    this.avatar = avatar;
    this.quotedMessage = quotedMessage;
    this.reactionList = reactionList;
    this.threadInfo = threadInfo;
    this.senderName = senderName;
    this.messageTime = messageTime;
    this.voiceMessage = voiceMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, so the parent only supplies layout parameters; attaching, if
    // requested, happens next.
    View root = inflater.inflate(g_2.L0, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A break leaves this block with id holding the failed lookup's id; the return inside it skips
    // the throw. For example, if topBarrier, bottomBarrier and contentLayout are found but the
    // lookup for f_2.x returns null, the message names f_2.x's resource.
    missingId: {
      // Each id is assigned just before its lookup. When several views are missing, the first in
      // this order is the one reported.
      id = f_2.h;
      // The result type is inferred from the variable. A view of another class under this id
      // throws ClassCastException here instead of being reported as missing.
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = f_2.t;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = f_2.w;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = f_2.x;
      ConstraintLayout reactionLayout = ViewBindings.findChildViewById(rootView, id);
      if (reactionLayout == null) {
        break missingId;
      }

      id = f_2.y;
      Barrier footerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (footerBarrier == null) {
        break missingId;
      }

      id = f_2.J;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = f_2.T0;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = f_2.M1;
      OtherQuotedMessageView quotedMessage = ViewBindings.findChildViewById(rootView, id);
      if (quotedMessage == null) {
        break missingId;
      }

      // Reuses the root rather than searching for a child. The cast throws ClassCastException if
      // the root is not a ConstraintLayout, which happens only after the eight lookups above
      // succeed.
      ConstraintLayout container = (ConstraintLayout) rootView;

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

      id = f_2.V2;
      TextView senderName = ViewBindings.findChildViewById(rootView, id);
      if (senderName == null) {
        break missingId;
      }

      id = f_2.g3;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = f_2.O3;
      VoiceMessageView voiceMessage = ViewBindings.findChildViewById(rootView, id);
      if (voiceMessage == null) {
        break missingId;
      }

      // rootView gets the same cast root as container, so the two fields are one object.
      return new MessageItemBinding((ConstraintLayout) rootView, topBarrier, bottomBarrier,
          contentLayout, reactionLayout, footerBarrier, divider, avatar, quotedMessage, container,
          reactionList, threadInfo, senderName, messageTime, voiceMessage);
    }
    // getResourceName throws Resources.NotFoundException for an id with no resource entry, which
    // would replace the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the full package:type/entry name of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

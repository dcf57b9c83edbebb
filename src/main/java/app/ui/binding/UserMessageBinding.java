/*
 * Binds a large layout rooted in a ConstraintLayout to typed, non-null references for its child
 * views: barriers, guidelines, groups, image and text views, and several custom message widgets.
 * inflate inflates the layout, attaches it on request, then calls bind. bind looks up all 28
 * children by id in a fixed order and leaves at the first that is missing, throwing a
 * NullPointerException with that id's resource name. Only a complete set reaches the constructor.
 * Unlike the other multi-view bindings, no field reuses the root; contentLayout is found by id.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.f_2;
import com.sendbird.uikit.g_2;
import com.sendbird.uikit.internal.ui.messages.MultipleFilesMessageView;
import com.sendbird.uikit.internal.ui.messages.VoiceMessageView;
import com.sendbird.uikit.internal.ui.reactions.EmojiReactionListView;
import com.sendbird.uikit.internal.ui.widgets.AutoLinkTextView;
import com.sendbird.uikit.internal.ui.widgets.RoundCornerView;

public final class UserMessageBinding implements ViewBinding {
  /**
   * The only field not found by lookup; bind casts the inflated root to it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AutoLinkTextView messageText;

  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final View headerDivider;

  /**
   * Found by id as a child, so unlike contentLayout in MessageInputBinding it is a different
   * object from rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Barrier bottomBarrier;

  /**
   * Guideline, Group and Barrier helpers are required like visible views. If the layout lacks any
   * of them, bind throws.
   */
  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageView thumbnailLeft;

  @NonNull
  public final ImageView thumbnailRight;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final Group threadGroup;

  @NonNull
  public final Group reactionGroup;

  @NonNull
  public final Barrier reactionBarrier;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final MultipleFilesMessageView multiFiles;

  @NonNull
  public final EmojiReactionListView reactionList;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final Group timeGroup;

  @NonNull
  public final VoiceMessageView voiceMessage;

  @NonNull
  public final Barrier quoteBarrier;

  @NonNull
  public final View quoteDivider;

  @NonNull
  public final ImageView thumbnailExtra;

  @NonNull
  public final RoundCornerView roundedImage;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final TextView senderName;

  @NonNull
  public final TextView editedText;

  /**
   * The parameter order differs from the field declarations, and bind fills the parameters by
   * position. Many parameters share a type, such as five TextViews, four Barriers, five plain
   * ImageViews, three Groups and three Guidelines. Swapping two of the same type still compiles
   * and silently binds views to the wrong fields, so the parameter list and the call in bind must
   * change together.
   */
  public UserMessageBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier topBarrier,
      @NonNull View headerDivider, @NonNull View footerDivider,
      @NonNull ConstraintLayout contentLayout, @NonNull Guideline startGuideline,
      @NonNull Guideline centerGuideline, @NonNull Guideline endGuideline,
      @NonNull Group reactionGroup, @NonNull ImageView thumbnailLeft,
      @NonNull ImageView thumbnailRight, @NonNull ImageView thumbnailExtra,
      @NonNull RoundCornerView roundedImage, @NonNull ImageView avatarImage,
      @NonNull ImageView statusIcon, @NonNull MultipleFilesMessageView multiFiles,
      @NonNull Barrier bottomBarrier, @NonNull EmojiReactionListView reactionList,
      @NonNull Barrier reactionBarrier, @NonNull Group threadGroup, @NonNull Barrier quoteBarrier,
      @NonNull View quoteDivider, @NonNull Group timeGroup, @NonNull TextView senderName,
      @NonNull TextView timeText, @NonNull TextView dateText, @NonNull TextView editedText,
      @NonNull AutoLinkTextView messageText, @NonNull VoiceMessageView voiceMessage) {
    this.rootView = rootView;
    this.topBarrier = topBarrier;
    this.headerDivider = headerDivider;
    this.footerDivider = footerDivider;
    this.contentLayout = contentLayout;
    this.bottomBarrier = bottomBarrier;
    this.startGuideline = startGuideline;
    this.centerGuideline = centerGuideline;
    this.endGuideline = endGuideline;
    this.thumbnailLeft = thumbnailLeft;
    this.thumbnailRight = thumbnailRight;
    this.thumbnailExtra = thumbnailExtra;
    this.roundedImage = roundedImage;
    this.avatarImage = avatarImage;
    this.threadGroup = threadGroup;
    this.reactionGroup = reactionGroup;
    this.reactionBarrier = reactionBarrier;
    this.statusIcon = statusIcon;
    this.multiFiles = multiFiles;
    this.messageText = messageText;
    this.reactionList = reactionList;
    this.senderName = senderName;
    this.timeText = timeText;
    this.dateText = dateText;
    this.editedText = editedText;
    this.timeGroup = timeGroup;
    this.voiceMessage = voiceMessage;
    this.quoteBarrier = quoteBarrier;
    this.quoteDivider = quoteDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only supplies layout parameters. Attaching, if
    // requested, is done next.
    View root = inflater.inflate(g_2.M0, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same root is bound whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static UserMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The return inside this block yields the finished binding and skips the throw. A break leaves
    // with id holding the id of the lookup that failed. For example, if the first four views are
    // found but the search for f_2.T returns null, id equals f_2.T, and that resource's name ends
    // up in the exception message.
    missingId: {
      // id is assigned before each lookup so it always matches the view just searched for. When
      // several children are missing, only the first in this order is reported.
      id = f_2.t;
      // The result type is inferred from the variable. A view of a different class under this id
      // throws ClassCastException at this assignment instead of being reported as missing.
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = f_2.u;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = f_2.w;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = f_2.P;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = f_2.T;
      // A Guideline only positions other views, but it is still required here; a layout without it
      // cannot be bound.
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = f_2.U;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = f_2.V;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = f_2.i0;
      // A Group is a helper that references other views by id. Only its own presence is checked
      // here, not the views it references.
      Group reactionGroup = ViewBindings.findChildViewById(rootView, id);
      if (reactionGroup == null) {
        break missingId;
      }

      id = f_2.B0;
      ImageView thumbnailLeft = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailLeft == null) {
        break missingId;
      }

      id = f_2.L0;
      ImageView thumbnailRight = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailRight == null) {
        break missingId;
      }

      id = f_2.R0;
      ImageView thumbnailExtra = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailExtra == null) {
        break missingId;
      }

      id = f_2.j1;
      RoundCornerView roundedImage = ViewBindings.findChildViewById(rootView, id);
      if (roundedImage == null) {
        break missingId;
      }

      id = f_2.k1;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = f_2.l1;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = f_2.v1;
      // Like the other custom widgets in this sequence, the view under this id must be a
      // MultipleFilesMessageView, or the assignment throws ClassCastException.
      MultipleFilesMessageView multiFiles = ViewBindings.findChildViewById(rootView, id);
      if (multiFiles == null) {
        break missingId;
      }

      id = f_2.O1;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = f_2.V1;
      EmojiReactionListView reactionList = ViewBindings.findChildViewById(rootView, id);
      if (reactionList == null) {
        break missingId;
      }

      id = f_2.j2;
      Barrier reactionBarrier = ViewBindings.findChildViewById(rootView, id);
      if (reactionBarrier == null) {
        break missingId;
      }

      id = f_2.k2;
      Group threadGroup = ViewBindings.findChildViewById(rootView, id);
      if (threadGroup == null) {
        break missingId;
      }

      id = f_2.q2;
      Barrier quoteBarrier = ViewBindings.findChildViewById(rootView, id);
      if (quoteBarrier == null) {
        break missingId;
      }

      id = f_2.r2;
      View quoteDivider = ViewBindings.findChildViewById(rootView, id);
      if (quoteDivider == null) {
        break missingId;
      }

      id = f_2.s2;
      Group timeGroup = ViewBindings.findChildViewById(rootView, id);
      if (timeGroup == null) {
        break missingId;
      }

      id = f_2.G2;
      TextView senderName = ViewBindings.findChildViewById(rootView, id);
      if (senderName == null) {
        break missingId;
      }

      id = f_2.V2;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = f_2.e3;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = f_2.g3;
      TextView editedText = ViewBindings.findChildViewById(rootView, id);
      if (editedText == null) {
        break missingId;
      }

      id = f_2.k3;
      AutoLinkTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = f_2.O3;
      // This is the last of the 28 lookups; passing its check means every required child was
      // found.
      VoiceMessageView voiceMessage = ViewBindings.findChildViewById(rootView, id);
      if (voiceMessage == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so a missing child is reported
      // before a root of the wrong type. A wrong root type throws ClassCastException.
      return new UserMessageBinding((ConstraintLayout) rootView, topBarrier, headerDivider,
          footerDivider, contentLayout, startGuideline, centerGuideline, endGuideline, reactionGroup,
          thumbnailLeft, thumbnailRight, thumbnailExtra, roundedImage, avatarImage, statusIcon,
          multiFiles, bottomBarrier, reactionList, reactionBarrier, threadGroup, quoteBarrier,
          quoteDivider, timeGroup, senderName, timeText, dateText, editedText, messageText,
          voiceMessage);
    }
    // getResourceName throws Resources.NotFoundException for an id with no resource entry, which
    // would then replace the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    // The message gives the missing view's full package:type/entry resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout rooted in a LinearLayout to typed, non-null references for its child views,
 * including a MentionEditText and a RoundCornerView. inflate inflates the layout, attaches it on
 * request, then calls bind. bind looks up each required child by id in a fixed order and stops at
 * the first one that is absent, throwing a NullPointerException that names that id. The
 * constructor is reached only when every lookup succeeds. contentLayout is the root itself rather
 * than a looked-up child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.f_2;
import com.sendbird.uikit.g_2;
import com.sendbird.uikit.internal.ui.widgets.RoundCornerView;
import com.sendbird.uikit.widgets.MentionEditText;

public final class MessageInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton attachButton;

  @NonNull
  public final Button cancelButton;

  /**
   * Not found by id: bind casts the root view to it, so it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout editContainer;

  @NonNull
  public final ImageButton mentionButton;

  @NonNull
  public final MentionEditText messageInput;

  @NonNull
  public final ConstraintLayout quoteContainer;

  @NonNull
  public final ImageView quoteIcon;

  @NonNull
  public final ImageView quoteClose;

  @NonNull
  public final ImageButton sendButton;

  @NonNull
  public final Button sendButtonAlt;

  @NonNull
  public final ConstraintLayout replyContainer;

  @NonNull
  public final TextView replyLabel;

  @NonNull
  public final TextView replyText;

  @NonNull
  public final RoundCornerView roundedPreview;

  @NonNull
  public final ImageView previewClose;

  /**
   * The parameters come in a different order from the field declarations, and bind passes them by
   * position. Reordering either side must be mirrored in the other. The compiler catches a swap
   * only where the types differ; for example, the Buttons cancelButton and sendButtonAlt could
   * trade places silently.
   */
  public MessageInputBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull Button sendButtonAlt, @NonNull FrameLayout editContainer,
      @NonNull MentionEditText messageInput, @NonNull ImageButton attachButton,
      @NonNull ImageButton mentionButton, @NonNull ImageButton sendButton,
      @NonNull ConstraintLayout quoteContainer, @NonNull ImageView quoteIcon,
      @NonNull ImageView quoteClose, @NonNull RoundCornerView roundedPreview,
      @NonNull ImageView previewClose, @NonNull LinearLayout contentLayout,
      @NonNull ConstraintLayout replyContainer, @NonNull TextView replyLabel,
      @NonNull TextView replyText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.sendButtonAlt = sendButtonAlt;
    this.editContainer = editContainer;
    this.messageInput = messageInput;
    this.attachButton = attachButton;
    this.mentionButton = mentionButton;
    this.sendButton = sendButton;
    this.quoteContainer = quoteContainer;
    this.quoteIcon = quoteIcon;
    this.quoteClose = quoteClose;
    this.roundedPreview = roundedPreview;
    this.previewClose = previewClose;
    this.contentLayout = contentLayout;
    this.replyContainer = replyContainer;
    this.replyLabel = replyLabel;
    this.replyText = replyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, so the parent only supplies layout parameters. Attaching happens
    // in the next step.
    View root = inflater.inflate(g_2.M, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built from the same root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static MessageInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The block is left either by the return with a complete binding or by a break. Only a break
    // reaches the throw below. For example, if cancelButton and sendButtonAlt are found but the
    // lookup for f_2.H returns null, id still equals f_2.H at the break, and that id's resource
    // name goes into the message.
    missingId: {
      // id is set before each lookup, so its value always matches the view just searched for.
      // Because the lookups run in this order, only the earliest missing view is reported when
      // several are absent.
      id = f_2.n;
      // The result type is inferred from the variable. A view of a different class under this id
      // fails with ClassCastException at this assignment instead of being reported as missing.
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = f_2.o;
      Button sendButtonAlt = ViewBindings.findChildViewById(rootView, id);
      if (sendButtonAlt == null) {
        break missingId;
      }

      id = f_2.H;
      FrameLayout editContainer = ViewBindings.findChildViewById(rootView, id);
      if (editContainer == null) {
        break missingId;
      }

      id = f_2.N;
      MentionEditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = f_2.X;
      ImageButton attachButton = ViewBindings.findChildViewById(rootView, id);
      if (attachButton == null) {
        break missingId;
      }

      id = f_2.b0;
      ImageButton mentionButton = ViewBindings.findChildViewById(rootView, id);
      if (mentionButton == null) {
        break missingId;
      }

      id = f_2.d0;
      ImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = f_2.k0;
      ConstraintLayout quoteContainer = ViewBindings.findChildViewById(rootView, id);
      if (quoteContainer == null) {
        break missingId;
      }

      id = f_2.V0;
      ImageView quoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (quoteIcon == null) {
        break missingId;
      }

      id = f_2.X0;
      ImageView quoteClose = ViewBindings.findChildViewById(rootView, id);
      if (quoteClose == null) {
        break missingId;
      }

      id = f_2.Y0;
      RoundCornerView roundedPreview = ViewBindings.findChildViewById(rootView, id);
      if (roundedPreview == null) {
        break missingId;
      }

      id = f_2.c1;
      ImageView previewClose = ViewBindings.findChildViewById(rootView, id);
      if (previewClose == null) {
        break missingId;
      }

      // Takes the root itself, with no lookup or null check. It throws ClassCastException if the
      // root is not a LinearLayout, which can only happen after the twelve lookups above have
      // succeeded.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = f_2.M1;
      ConstraintLayout replyContainer = ViewBindings.findChildViewById(rootView, id);
      if (replyContainer == null) {
        break missingId;
      }

      id = f_2.c3;
      TextView replyLabel = ViewBindings.findChildViewById(rootView, id);
      if (replyLabel == null) {
        break missingId;
      }

      id = f_2.d3;
      TextView replyText = ViewBindings.findChildViewById(rootView, id);
      if (replyText == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and contentLayout refer to one object.
      return new MessageInputBinding((LinearLayout) rootView, cancelButton, sendButtonAlt,
          editContainer, messageInput, attachButton, mentionButton, sendButton, quoteContainer,
          quoteIcon, quoteClose, roundedPreview, previewClose, contentLayout, replyContainer,
          replyLabel, replyText);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource entry; that
    // exception then replaces the one below.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name in package:type/entry form, which identifies the
    // view that the inflated layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

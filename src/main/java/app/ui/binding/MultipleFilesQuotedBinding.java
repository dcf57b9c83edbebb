/*
 * Maps layout g_2.E0 to final typed fields. It is a ConstraintLayout holding three barriers, a
 * divider, an image, an OtherQuotedMessageView, a MultipleFilesMessageView, a reaction list,
 * thread info and two text labels. inflate creates the tree, and bind resolves twelve ids through
 * G1.b_2.a in a fixed order, casting each result and nesting every later step inside the previous
 * non-null check. The root itself fills both rootView and quoteLayout. Any null result ends the
 * chain with a NullPointerException naming that id, so only a complete set of hits builds the
 * object.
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

import com.sendbird.uikit.internal.ui.messages.MultipleFilesMessageView;
import com.sendbird.uikit.internal.ui.messages.OtherQuotedMessageView;
import com.sendbird.uikit.internal.ui.messages.ThreadInfoView;
import com.sendbird.uikit.internal.ui.reactions.EmojiReactionListView;

public final class MultipleFilesQuotedBinding implements G1.a_2 {
   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final Barrier bottomBarrier;

   @NonNull
   public final TextView timeView;

   @NonNull
   public final Barrier topBarrier;

   @NonNull
   public final ImageView avatarView;

   @NonNull
   public final ThreadInfoView threadInfoView;

   @NonNull
   public final ConstraintLayout quoteLayout;

   @NonNull
   public final EmojiReactionListView reactionListView;

   @NonNull
   public final MultipleFilesMessageView multipleFilesView;

   @NonNull
   public final OtherQuotedMessageView quotedMessageView;

   @NonNull
   public final TextView nameView;

   @NonNull
   public final Barrier middleBarrier;

   @NonNull
   public final View divider;

   @NonNull
   public final ConstraintLayout contentLayout;

   /**
    * Fourteen parameters come in the order bind obtains them. Field declaration order differs, so
    * match arguments by position against this signature, not against the fields.
    */
   public MultipleFilesQuotedBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier topBarrier, @NonNull Barrier middleBarrier, @NonNull ConstraintLayout contentLayout, @NonNull Barrier bottomBarrier, @NonNull View divider, @NonNull ImageView avatarView, @NonNull OtherQuotedMessageView quotedMessageView, @NonNull ConstraintLayout quoteLayout, @NonNull EmojiReactionListView reactionListView, @NonNull MultipleFilesMessageView multipleFilesView, @NonNull ThreadInfoView threadInfoView, @NonNull TextView nameView, @NonNull TextView timeView) {
      this.rootView = rootView;
      this.bottomBarrier = bottomBarrier;
      this.timeView = timeView;
      this.topBarrier = topBarrier;
      this.avatarView = avatarView;
      this.threadInfoView = threadInfoView;
      this.quoteLayout = quoteLayout;
      this.reactionListView = reactionListView;
      this.multipleFilesView = multipleFilesView;
      this.quotedMessageView = quotedMessageView;
      this.nameView = nameView;
      this.middleBarrier = middleBarrier;
      this.divider = divider;
      this.contentLayout = contentLayout;
   }

   @NonNull
   public static MultipleFilesQuotedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // parent supplies layout params even though the view is not attached here; with attachToRoot
      // true, inflate would return parent instead of the new root that bind needs.
      View root = inflater.inflate(com.sendbird.uikit.g_2.E0, parent, false);
      // attachToParent with a null parent throws NullPointerException from addView, and if bind
      // later fails, the root stays added to parent.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static MultipleFilesQuotedBinding bind(@NonNull View rootView) {
      // id tracks the lookup in progress. With both barriers found but a null for f_2.w, the chain
      // exits with id equal to f_2.w, so the message names that resource and the nine later ids
      // are not queried.
      int id = com.sendbird.uikit.f_2.h;
      Barrier topBarrier = (Barrier) G1.b_2.a(rootView, id);
      if (topBarrier != null) {
         id = com.sendbird.uikit.f_2.t;
         Barrier middleBarrier = (Barrier) G1.b_2.a(rootView, id);
         if (middleBarrier != null) {
            id = com.sendbird.uikit.f_2.w;
            ConstraintLayout contentLayout = (ConstraintLayout) G1.b_2.a(rootView, id);
            if (contentLayout != null) {
               id = com.sendbird.uikit.f_2.y;
               Barrier bottomBarrier = (Barrier) G1.b_2.a(rootView, id);
               if (bottomBarrier != null) {
                  id = com.sendbird.uikit.f_2.J;
                  // divider is kept as a plain View with no cast, so any view type at this id is
                  // accepted.
                  View divider = G1.b_2.a(rootView, id);
                  if (divider != null) {
                     id = com.sendbird.uikit.f_2.T0;
                     ImageView avatarView = (ImageView) G1.b_2.a(rootView, id);
                     if (avatarView != null) {
                        id = com.sendbird.uikit.f_2.M1;
                        OtherQuotedMessageView quotedMessageView = (OtherQuotedMessageView) G1.b_2.a(rootView, id);
                        if (quotedMessageView != null) {
                           // quoteLayout is the root cast again rather than a looked-up child, and
                           // id is not touched, so this step can never appear in the error.
                           ConstraintLayout quoteLayout = (ConstraintLayout) rootView;
                           id = com.sendbird.uikit.f_2.V1;
                           EmojiReactionListView reactionListView = (EmojiReactionListView) G1.b_2.a(rootView, id);
                           if (reactionListView != null) {
                              id = com.sendbird.uikit.f_2.Y1;
                              MultipleFilesMessageView multipleFilesView = (MultipleFilesMessageView) G1.b_2.a(rootView, id);
                              if (multipleFilesView != null) {
                                 id = com.sendbird.uikit.f_2.p2;
                                 ThreadInfoView threadInfoView = (ThreadInfoView) G1.b_2.a(rootView, id);
                                 if (threadInfoView != null) {
                                    id = com.sendbird.uikit.f_2.V2;
                                    TextView nameView = (TextView) G1.b_2.a(rootView, id);
                                    if (nameView != null) {
                                       id = com.sendbird.uikit.f_2.g3;
                                       TextView timeView = (TextView) G1.b_2.a(rootView, id);
                                       if (timeView != null) {
                                          // Reached only after all twelve lookups returned
                                          // non-null; rootView and quoteLayout are the same object
                                          // here.
                                          return new MultipleFilesQuotedBinding((ConstraintLayout) rootView, topBarrier, middleBarrier, contentLayout, bottomBarrier, divider, avatarView, quotedMessageView, quoteLayout, reactionListView, multipleFilesView, threadInfoView, nameView, timeView);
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
      }
      // Any null lookup lands here with id still set to it, and getResourceName converts that id
      // to a name for the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}

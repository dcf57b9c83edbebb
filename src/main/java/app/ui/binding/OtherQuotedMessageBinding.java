/*
 * Exposes layout g_2.B0 through sixteen final fields. Two of them, rootView and quoteLayout, hold
 * the root ConstraintLayout, and fourteen hold views found by id, among them a RoundCornerView,
 * three ImageViews, three barriers, an OtherQuotedMessageView, a reaction list, thread info and
 * two text labels. inflate builds the tree, and bind resolves the fourteen ids through G1.b_2.a in
 * a fixed order, casting and null-checking each before moving on. Only when every lookup hits is
 * the constructor called; otherwise bind throws a NullPointerException naming the first missing
 * id.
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

import com.sendbird.uikit.internal.ui.messages.OtherQuotedMessageView;
import com.sendbird.uikit.internal.ui.messages.ThreadInfoView;
import com.sendbird.uikit.internal.ui.reactions.EmojiReactionListView;
import com.sendbird.uikit.internal.ui.widgets.RoundCornerView;

public final class OtherQuotedMessageBinding implements G1.a_2 {
   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final Barrier bottomBarrier;

   @NonNull
   public final ImageView iconView;

   @NonNull
   public final TextView timeView;

   @NonNull
   public final Barrier topBarrier;

   @NonNull
   public final ImageView avatarView;

   @NonNull
   public final RoundCornerView quoteBackground;

   @NonNull
   public final ImageView thumbnailView;

   @NonNull
   public final ConstraintLayout quoteLayout;

   @NonNull
   public final EmojiReactionListView reactionListView;

   @NonNull
   public final OtherQuotedMessageView quotedMessageView;

   @NonNull
   public final TextView nameView;

   @NonNull
   public final Barrier middleBarrier;

   @NonNull
   public final ThreadInfoView threadInfoView;

   @NonNull
   public final View divider;

   @NonNull
   public final ConstraintLayout contentLayout;

   /**
    * Sixteen arguments arrive in bind's resolution order, and fields are declared in a different
    * order. Any new view must be added consistently to the field list, this signature, the
    * assignments and the call in bind.
    */
   public OtherQuotedMessageBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier topBarrier, @NonNull Barrier middleBarrier, @NonNull ConstraintLayout contentLayout, @NonNull Barrier bottomBarrier, @NonNull View divider, @NonNull ImageView avatarView, @NonNull RoundCornerView quoteBackground, @NonNull ImageView thumbnailView, @NonNull ImageView iconView, @NonNull OtherQuotedMessageView quotedMessageView, @NonNull ConstraintLayout quoteLayout, @NonNull EmojiReactionListView reactionListView, @NonNull ThreadInfoView threadInfoView, @NonNull TextView nameView, @NonNull TextView timeView) {
      this.rootView = rootView;
      this.bottomBarrier = bottomBarrier;
      this.iconView = iconView;
      this.timeView = timeView;
      this.topBarrier = topBarrier;
      this.avatarView = avatarView;
      this.quoteBackground = quoteBackground;
      this.thumbnailView = thumbnailView;
      this.quoteLayout = quoteLayout;
      this.reactionListView = reactionListView;
      this.quotedMessageView = quotedMessageView;
      this.nameView = nameView;
      this.middleBarrier = middleBarrier;
      this.threadInfoView = threadInfoView;
      this.divider = divider;
      this.contentLayout = contentLayout;
   }

   @NonNull
   public static OtherQuotedMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot stays false so the returned view is the new root, not parent, while parent
      // still provides layout params.
      View root = inflater.inflate(com.sendbird.uikit.g_2.B0, parent, false);
      // A true flag with a null parent throws from addView. When the flag is true, the root is
      // attached before bind and stays attached even if bind throws.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static OtherQuotedMessageBinding bind(@NonNull View rootView) {
      // id records the lookup being attempted and is left alone on a miss. For example, if
      // topBarrier through avatarView are found but f_2.j1 yields null, the message names that
      // resource and the seven ids after it are never tried.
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
                  // divider is taken as a plain View, so no type constraint applies at f_2.J.
                  View divider = G1.b_2.a(rootView, id);
                  if (divider != null) {
                     id = com.sendbird.uikit.f_2.T0;
                     ImageView avatarView = (ImageView) G1.b_2.a(rootView, id);
                     if (avatarView != null) {
                        id = com.sendbird.uikit.f_2.j1;
                        // A RoundCornerView must be present at f_2.j1; a different view type there
                        // fails the cast with ClassCastException before the null check runs.
                        RoundCornerView quoteBackground = (RoundCornerView) G1.b_2.a(rootView, id);
                        if (quoteBackground != null) {
                           id = com.sendbird.uikit.f_2.k1;
                           // thumbnailView and iconView are both ImageViews, told apart only by
                           // id, f_2.k1 versus f_2.l1.
                           ImageView thumbnailView = (ImageView) G1.b_2.a(rootView, id);
                           if (thumbnailView != null) {
                              id = com.sendbird.uikit.f_2.l1;
                              ImageView iconView = (ImageView) G1.b_2.a(rootView, id);
                              if (iconView != null) {
                                 id = com.sendbird.uikit.f_2.M1;
                                 OtherQuotedMessageView quotedMessageView = (OtherQuotedMessageView) G1.b_2.a(rootView, id);
                                 if (quotedMessageView != null) {
                                    // quoteLayout comes from casting the root, not from a lookup,
                                    // so it aliases rootView and can never be the view reported
                                    // missing.
                                    ConstraintLayout quoteLayout = (ConstraintLayout) rootView;
                                    id = com.sendbird.uikit.f_2.V1;
                                    EmojiReactionListView reactionListView = (EmojiReactionListView) G1.b_2.a(rootView, id);
                                    if (reactionListView != null) {
                                       id = com.sendbird.uikit.f_2.p2;
                                       ThreadInfoView threadInfoView = (ThreadInfoView) G1.b_2.a(rootView, id);
                                       if (threadInfoView != null) {
                                          id = com.sendbird.uikit.f_2.V2;
                                          TextView nameView = (TextView) G1.b_2.a(rootView, id);
                                          if (nameView != null) {
                                             id = com.sendbird.uikit.f_2.g3;
                                             TextView timeView = (TextView) G1.b_2.a(rootView, id);
                                             if (timeView != null) {
                                                // All fourteen lookups succeeded here, and the root
                                                // is passed twice, as rootView and as quoteLayout.
                                                return new OtherQuotedMessageBinding((ConstraintLayout) rootView, topBarrier, middleBarrier, contentLayout, bottomBarrier, divider, avatarView, quoteBackground, thumbnailView, iconView, quotedMessageView, quoteLayout, reactionListView, threadInfoView, nameView, timeView);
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
         }
      }
      // This is the fall-through for any null lookup; the id still set from that lookup is turned
      // into its resource name for the exception text.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}

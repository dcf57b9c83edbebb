/*
 * Holds final typed references into layout g_2.C0, a ConstraintLayout whose children include three
 * barriers, a FrameLayout, a divider, an image, an OtherQuotedMessageView, a reaction list, thread
 * info and two text labels. bind queries G1.b_2.a for twelve ids in a fixed order, casting each
 * result and continuing only while results are non-null; the root itself serves as quoteLayout.
 * inflate creates the tree and delegates to bind, and the first missing view ends in a
 * NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sendbird.uikit.internal.ui.messages.OtherQuotedMessageView;
import com.sendbird.uikit.internal.ui.messages.ThreadInfoView;
import com.sendbird.uikit.internal.ui.reactions.EmojiReactionListView;

public final class OtherFrameMessageBinding implements G1.a_2 {
   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final Barrier bottomBarrier;

   @NonNull
   public final TextView timeView;

   @NonNull
   public final ConstraintLayout contentLayout;

   @NonNull
   public final FrameLayout frameLayout;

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
   public final OtherQuotedMessageView quotedMessageView;

   @NonNull
   public final TextView nameView;

   @NonNull
   public final Barrier middleBarrier;

   @NonNull
   public final View divider;

   /**
    * Arguments follow the order in which bind resolves views. Fields are declared in another
    * order, so positional matching must follow this signature.
    */
   public OtherFrameMessageBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier topBarrier, @NonNull Barrier middleBarrier, @NonNull ConstraintLayout contentLayout, @NonNull Barrier bottomBarrier, @NonNull FrameLayout frameLayout, @NonNull View divider, @NonNull ImageView avatarView, @NonNull OtherQuotedMessageView quotedMessageView, @NonNull ConstraintLayout quoteLayout, @NonNull EmojiReactionListView reactionListView, @NonNull ThreadInfoView threadInfoView, @NonNull TextView nameView, @NonNull TextView timeView) {
      this.rootView = rootView;
      this.bottomBarrier = bottomBarrier;
      this.timeView = timeView;
      this.contentLayout = contentLayout;
      this.frameLayout = frameLayout;
      this.topBarrier = topBarrier;
      this.avatarView = avatarView;
      this.threadInfoView = threadInfoView;
      this.quoteLayout = quoteLayout;
      this.reactionListView = reactionListView;
      this.quotedMessageView = quotedMessageView;
      this.nameView = nameView;
      this.middleBarrier = middleBarrier;
      this.divider = divider;
   }

   @NonNull
   public static OtherFrameMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so inflate returns the new root rather than parent, while parent
      // still shapes its layout params.
      View root = inflater.inflate(com.sendbird.uikit.g_2.C0, parent, false);
      // A true flag requires a non-null parent. The root is added before bind runs, so it remains
      // in parent even when binding throws.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static OtherFrameMessageBinding bind(@NonNull View rootView) {
      // Before each lookup, id is set to the id being tried, and it is never reset afterwards. If
      // the lookup at f_2.A yields null, id stays f_2.A, the four earlier views were found, and
      // the seven later ids are skipped.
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
                  id = com.sendbird.uikit.f_2.A;
                  FrameLayout frameLayout = (FrameLayout) G1.b_2.a(rootView, id);
                  if (frameLayout != null) {
                     id = com.sendbird.uikit.f_2.J;
                     // No cast is applied to divider, so any View subclass at f_2.J passes.
                     View divider = G1.b_2.a(rootView, id);
                     if (divider != null) {
                        id = com.sendbird.uikit.f_2.T0;
                        ImageView avatarView = (ImageView) G1.b_2.a(rootView, id);
                        if (avatarView != null) {
                           id = com.sendbird.uikit.f_2.M1;
                           OtherQuotedMessageView quotedMessageView = (OtherQuotedMessageView) G1.b_2.a(rootView, id);
                           if (quotedMessageView != null) {
                              // There is no lookup for quoteLayout: it aliases the root, and id
                              // keeps f_2.M1, which has just been found.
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
                                          // Only reached when all twelve lookups hit, and
                                          // quoteLayout and rootView carry the same instance.
                                          return new OtherFrameMessageBinding((ConstraintLayout) rootView, topBarrier, middleBarrier, contentLayout, bottomBarrier, frameLayout, divider, avatarView, quotedMessageView, quoteLayout, reactionListView, threadInfoView, nameView, timeView);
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
      // This is the fall-through after any miss; the resource name for the id that missed is
      // appended to the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}

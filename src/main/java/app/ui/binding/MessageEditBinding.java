/*
 * Gives typed, final access to the root ConstraintLayout of layout g_2.D and to nine required
 * views within it. inflate builds the tree and defers to bind. bind asks G1.b_2.a for each id in
 * turn, casts the result, and nests the next lookup inside the previous null check. Only a full
 * chain of hits reaches the constructor; the first miss drops out to a NullPointerException that
 * names the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class MessageEditBinding implements G1.a_2 {
   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final TextView titleView;

   @NonNull
   public final ConstraintLayout footerLayout;

   @NonNull
   public final TextView subtitleView;

   @NonNull
   public final EditText messageEditText;

   @NonNull
   public final ImageView iconView;

   @NonNull
   public final TextView confirmView;

   @NonNull
   public final Barrier barrier;

   @NonNull
   public final TextView cancelView;

   @NonNull
   public final ConstraintLayout contentLayout;

   /**
    * Arguments follow bind's lookup order, not field order, and every argument except rootView
    * comes from a separate lookup.
    */
   public MessageEditBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull Barrier barrier, @NonNull EditText messageEditText, @NonNull ImageView iconView, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView cancelView, @NonNull TextView confirmView, @NonNull ConstraintLayout footerLayout) {
      this.rootView = rootView;
      this.titleView = titleView;
      this.footerLayout = footerLayout;
      this.subtitleView = subtitleView;
      this.messageEditText = messageEditText;
      this.iconView = iconView;
      this.confirmView = confirmView;
      this.barrier = barrier;
      this.cancelView = cancelView;
      this.contentLayout = contentLayout;
   }

   /**
    * Returns the same ConstraintLayout that bind received, typed more narrowly than View.
    */
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static MessageEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating against parent without attaching gives the root layout params from parent and
      // returns the new root; the add below is done by hand and only on request.
      View root = inflater.inflate(com.sendbird.uikit.g_2.D, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static MessageEditBinding bind(@NonNull View rootView) {
      // Each id is written before its lookup and left in place on a miss. For example, if
      // messageEditText is absent, id stays f_2.M, contentLayout and barrier have already been
      // found, and the six ids after it are never tried.
      int id = com.sendbird.uikit.f_2.d;
      ConstraintLayout contentLayout = (ConstraintLayout) G1.b_2.a(rootView, id);
      if (contentLayout != null) {
         id = com.sendbird.uikit.f_2.g;
         Barrier barrier = (Barrier) G1.b_2.a(rootView, id);
         if (barrier != null) {
            id = com.sendbird.uikit.f_2.M;
            EditText messageEditText = (EditText) G1.b_2.a(rootView, id);
            if (messageEditText != null) {
               id = com.sendbird.uikit.f_2.e0;
               ImageView iconView = (ImageView) G1.b_2.a(rootView, id);
               if (iconView != null) {
                  id = com.sendbird.uikit.f_2.y2;
                  TextView titleView = (TextView) G1.b_2.a(rootView, id);
                  if (titleView != null) {
                     id = com.sendbird.uikit.f_2.H2;
                     TextView subtitleView = (TextView) G1.b_2.a(rootView, id);
                     if (subtitleView != null) {
                        id = com.sendbird.uikit.f_2.I2;
                        TextView cancelView = (TextView) G1.b_2.a(rootView, id);
                        if (cancelView != null) {
                           id = com.sendbird.uikit.f_2.J2;
                           TextView confirmView = (TextView) G1.b_2.a(rootView, id);
                           if (confirmView != null) {
                              id = com.sendbird.uikit.f_2.C3;
                              ConstraintLayout footerLayout = (ConstraintLayout) G1.b_2.a(rootView, id);
                              if (footerLayout != null) {
                                 return new MessageEditBinding((ConstraintLayout) rootView, contentLayout, barrier, messageEditText, iconView, titleView, subtitleView, cancelView, confirmView, footerLayout);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Only a null lookup leads here, and the name of the resource still held in id becomes part
      // of the exception text.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}

/*
 * Gives typed references to the root ConstraintLayout of layout g_2.F and to nine required views
 * inside it. inflate builds the tree and hands the root to bind. bind queries G1.b_2.a for one id
 * at a time in a fixed order, casts each result, and goes deeper only while results are non-null.
 * The constructor is reached only when all nine are found, and the first miss ends in a
 * NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sendbird.uikit.internal.ui.widgets.AutoLinkTextView;

public final class ButtonRecyclerBinding implements G1.a_2 {
   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final AutoLinkTextView bodyTextView;

   @NonNull
   public final TextView titleView;

   @NonNull
   public final TextView timeView;

   @NonNull
   public final Button actionButton;

   @NonNull
   public final ConstraintLayout listLayout;

   @NonNull
   public final FrameLayout frameLayout;

   @NonNull
   public final ConstraintLayout contentLayout;

   @NonNull
   public final ImageView iconView;

   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   public final Barrier barrier;

   /**
    * Parameters follow bind's lookup order, not field order, and bind passes the root both as
    * rootView and as listLayout.
    */
   public ButtonRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton, @NonNull FrameLayout frameLayout, @NonNull ConstraintLayout contentLayout, @NonNull ImageView iconView, @NonNull Barrier barrier, @NonNull ConstraintLayout listLayout, @NonNull RecyclerView recyclerView, @NonNull AutoLinkTextView bodyTextView, @NonNull TextView titleView, @NonNull TextView timeView) {
      this.rootView = rootView;
      this.bodyTextView = bodyTextView;
      this.titleView = titleView;
      this.timeView = timeView;
      this.actionButton = actionButton;
      this.listLayout = listLayout;
      this.frameLayout = frameLayout;
      this.contentLayout = contentLayout;
      this.iconView = iconView;
      this.recyclerView = recyclerView;
      this.barrier = barrier;
   }

   @NonNull
   public static ButtonRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so inflate returns the new root rather than parent, while parent
      // still supplies its layout params.
      View root = inflater.inflate(com.sendbird.uikit.g_2.F, parent, false);
      // A true flag needs a non-null parent, or addView throws; the root is added before bind
      // runs, so it stays in parent if binding fails.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ButtonRecyclerBinding bind(@NonNull View rootView) {
      // id is set before each lookup and kept after a miss: if the button and frame are found but
      // f_2.Q yields null, id still holds f_2.Q at the fall-through and the six later ids are
      // never queried.
      int id = com.sendbird.uikit.f_2.p;
      Button actionButton = (Button) G1.b_2.a(rootView, id);
      if (actionButton != null) {
         id = com.sendbird.uikit.f_2.w;
         FrameLayout frameLayout = (FrameLayout) G1.b_2.a(rootView, id);
         if (frameLayout != null) {
            id = com.sendbird.uikit.f_2.Q;
            ConstraintLayout contentLayout = (ConstraintLayout) G1.b_2.a(rootView, id);
            if (contentLayout != null) {
               id = com.sendbird.uikit.f_2.T0;
               ImageView iconView = (ImageView) G1.b_2.a(rootView, id);
               if (iconView != null) {
                  id = com.sendbird.uikit.f_2.y1;
                  Barrier barrier = (Barrier) G1.b_2.a(rootView, id);
                  if (barrier != null) {
                     // listLayout is the root cast again, with no lookup and no change to id, so
                     // it can never be the view reported missing.
                     ConstraintLayout listLayout = (ConstraintLayout) rootView;
                     id = com.sendbird.uikit.f_2.W1;
                     RecyclerView recyclerView = (RecyclerView) G1.b_2.a(rootView, id);
                     if (recyclerView != null) {
                        id = com.sendbird.uikit.f_2.T2;
                        AutoLinkTextView bodyTextView = (AutoLinkTextView) G1.b_2.a(rootView, id);
                        if (bodyTextView != null) {
                           id = com.sendbird.uikit.f_2.V2;
                           TextView titleView = (TextView) G1.b_2.a(rootView, id);
                           if (titleView != null) {
                              id = com.sendbird.uikit.f_2.g3;
                              TextView timeView = (TextView) G1.b_2.a(rootView, id);
                              if (timeView != null) {
                                 return new ButtonRecyclerBinding((ConstraintLayout) rootView, actionButton, frameLayout, contentLayout, iconView, barrier, listLayout, recyclerView, bodyTextView, titleView, timeView);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Only a null lookup reaches here, and the id left from it becomes a resource name in the
      // exception text.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}

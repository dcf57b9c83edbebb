/*
 * Binds a layout whose root is a FormMessageView: inflate uses g_2.E, and bind hands that same
 * root to both fields without searching for children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.uikit.internal.ui.messages.FormMessageView;

public final class FormMessageBinding implements G1.a_2 {
   @NonNull
   public final FormMessageView rootView;

   @NonNull
   public final FormMessageView formMessageView;

   public FormMessageBinding(@NonNull FormMessageView rootView, @NonNull FormMessageView formMessageView) {
      this.rootView = rootView;
      this.formMessageView = formMessageView;
   }

   @NonNull
   public FormMessageView getRoot() {
      return this.rootView;
   }

   @NonNull
   public static FormMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(com.sendbird.uikit.g_2.E, parent, false);
      // parent may be null only when attachToParent is false; otherwise addView throws before bind
      // runs.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static FormMessageBinding bind(@NonNull View rootView) {
      if (rootView == null) {
         throw new NullPointerException("rootView");
      }
      // Both fields end up referencing the root, and a root that is not a FormMessageView fails
      // this cast with ClassCastException.
      FormMessageView formMessageView = (FormMessageView) rootView;
      return new FormMessageBinding((FormMessageView) rootView, formMessageView);
   }
}
